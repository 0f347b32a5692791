/*
 * Runs on the UI thread to hide the network error banner on the conversation list of the activity
 * held by the network status handler.
 */
package com.drarivel.schome.activity;

import android.view.View;

/**
 * 隐藏网络错误提示条。
 */
class HideNetworkBarTask implements Runnable {

	final MessageActivity.NetworkStatusHandler networkHandler;

	/**
	 * 构造器。
	 * @param networkHandler 网络状态监听对象
	 */
	HideNetworkBarTask(MessageActivity.NetworkStatusHandler networkHandler) {
		this.networkHandler = networkHandler;
	}

	/**
	 * 任务代码
	 */
	public void run() {
		networkHandler.activity.conversationList.bannerLayout.setVisibility(View.GONE);
	}
}
