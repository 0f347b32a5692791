package com.drarivel.schome.activity;

import android.view.View;

import com.easemob.EMError;
import com.easemob.util.NetUtils;

/**
 * 显示网络错误提示条。
 */
class NetworkErrorTask implements Runnable {

	final MessageActivity.NetworkStatusHandler activity;

	private final int errorCode;

	private final String message;

	private final String fallbackMessage;

	/**
	 * 构造器。
	 * @param activity 网络状态监听对象
	 * @param errorCode 网络错误码
	 * @param message 有网络连接时显示的错误消息
	 * @param fallbackMessage 无网络连接时显示的错误消息
	 */
	NetworkErrorTask(MessageActivity.NetworkStatusHandler activity, int errorCode, String message, String fallbackMessage)
	{
		this.activity = activity;
		this.errorCode = errorCode;
		this.message = message;
		this.fallbackMessage = fallbackMessage;
	}

	/**
	 * 任务代码
	 */
	public void run() {
		// Account removal and login elsewhere open dialogs instead of the error bar; every other
		// code shows the bar.
		if (errorCode == EMError.USER_REMOVED) {
			// 显示帐号已被移除
			activity.activity.onUserRemoved();
		}
		else if (errorCode == EMError.CONNECTION_CONFLICT) {
			// 显示帐号在其他设备登录
			activity.activity.onConnectionConflict();
		}
		else {
			activity.activity.conversationList.bannerLayout.setVisibility(View.VISIBLE);
			// With a connection the given message is shown; without one the fallback message is
			// shown. Example: airplane mode shows the fallback.
			if (NetUtils.hasNetwork(activity.activity)) {
				activity.activity.conversationList.bannerText.setText(message);
			}
			else {
				activity.activity.conversationList.bannerText.setText(fallbackMessage);
			}
		}
	}
}
