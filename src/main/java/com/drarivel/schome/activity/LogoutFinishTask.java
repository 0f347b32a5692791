/*
 * Runs on the UI thread after logout succeeds. It reaches the main chat activity through the
 * callback and then the receiver, finishes that activity and starts the login screen.
 */
package com.drarivel.schome.activity;

import android.content.Intent;

/**
 * 用于结束聊天主Activity，回到登录Activity
 */
class LogoutFinishTask implements Runnable {

	final LogoutCallback callback;

	/**
	 * 构造器。
	 * @param callback 环信注销回调
	 */
	LogoutFinishTask(LogoutCallback callback) {
		this.callback = callback;
	}

	/**
	 * 任务代码
	 */
	public void run() {
		callback.receiver.activity.finish();
		Intent intent = new Intent(callback.receiver.activity, LoginActivity.class);
		callback.receiver.activity.startActivity(intent);
	}
}
