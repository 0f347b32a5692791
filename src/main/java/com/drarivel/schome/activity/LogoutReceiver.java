/*
 * Broadcast receiver held by the main chat activity. Every broadcast it receives starts a logout
 * through ChatAppInstance, passing true and a LogoutCallback; that callback's success path later
 * finishes the activity and opens the login screen.
 */
package com.drarivel.schome.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.drarivel.schome.utils.ChatAppInstance;

/**
 * 收到广播时注销用户，并终结聊天主Activity，回到登录Activity的Receiver。
 *
 */
class LogoutReceiver extends BroadcastReceiver {

	final MessageActivity activity;

	/**
	 * 构造器。
	 * @param activity 聊天主Activity对象
	 */
	LogoutReceiver(MessageActivity activity) {
		this.activity = activity;
	}

	/**
	 * Receiver入口
	 * @param context Receiver的上下文
	 * @param intent Receiver操作的Intent
	 */
	@Override
	public void onReceive(final Context context, final Intent intent) {
		ChatAppInstance.getInstance().logout(true,new LogoutCallback(this));
	}
}
