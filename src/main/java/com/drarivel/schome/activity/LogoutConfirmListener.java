/*
 * Dialog button listener for the conflict dialog. It dismisses the dialog, clears the activity's
 * conflictDialog field, finishes the main chat activity and opens the login screen. It differs
 * from ChatMainExitListener only in the field it clears.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 对话框按钮监听器。关闭对话框，结束聊天主Activity并回到登录Activity
 */
class LogoutConfirmListener implements
		DialogInterface.OnClickListener {

	final MessageActivity activity;

	/**
	 * 构造器。
	 * @param activity 聊天主Activity对象
	 */
	LogoutConfirmListener(MessageActivity activity) {
		this.activity = activity;
	}

	/**
	 * 用户点击事件
	 * @param dialog 用户点击的对话框
	 * @param which 用户点击的那个按钮
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.conflictDialog = null;
		activity.finish();
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}
}
