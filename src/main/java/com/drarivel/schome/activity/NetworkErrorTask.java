/*
 * Runs on the UI thread to react to a chat connection error by its code. A removed account or a
 * login conflict is handed to the activity's own handler for that case. Any other code shows the
 * error banner on the conversation list.
 */
package com.drarivel.schome.activity;

import android.view.View;

import com.easemob.EMError;
import com.easemob.util.NetUtils;

/**
 * 显示网络错误提示条。
 */
class NetworkErrorTask implements Runnable {

	final MessageActivity.NetworkStatusHandler networkHandler;

	private final int errorCode;

	private final String message;

	private final String fallbackMessage;

	/**
	 * 构造器。
	 * @param networkHandler 网络状态监听对象
	 * @param errorCode 网络错误码
	 * @param message 有网络连接时显示的错误消息
	 * @param fallbackMessage 无网络连接时显示的错误消息
	 */
	NetworkErrorTask(MessageActivity.NetworkStatusHandler networkHandler, int errorCode, String message, String fallbackMessage)
	{
		this.networkHandler = networkHandler;
		this.errorCode = errorCode;
		this.message = message;
		this.fallbackMessage = fallbackMessage;
	}

	/**
	 * 任务代码
	 */
	public void run() {
		if (errorCode == EMError.USER_REMOVED) {
			// 显示帐号已被移除
			networkHandler.activity.onUserRemoved();
		}
		else if (errorCode == EMError.CONNECTION_CONFLICT) {
			// 显示帐号在其他设备登录
			networkHandler.activity.onConnectionConflict();
		}
		else {
			networkHandler.activity.conversationList.bannerLayout.setVisibility(View.VISIBLE);
			// The banner text depends on connectivity at the moment this runs: with a network the
			// given message shows, and without one the fallback text shows.
			if (NetUtils.hasNetwork(networkHandler.activity)) {
				networkHandler.activity.conversationList.bannerText.setText(message);
			}
			else {
				networkHandler.activity.conversationList.bannerText.setText(fallbackMessage);
			}
		}
	}
}
