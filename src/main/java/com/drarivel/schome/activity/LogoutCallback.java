/*
 * Chat SDK logout callback. Success posts LogoutFinishTask to the UI thread; progress and error
 * reports do nothing, so a failed logout leaves the current screen open.
 */
package com.drarivel.schome.activity;

import com.easemob.EMCallBack;

/**
 * 环信注销回调。
 */
class LogoutCallback implements EMCallBack {

	final LogoutReceiver receiver;

	/**
	 * 构造器。
	 * @param receiver 注销广播Receiver
	 */
	LogoutCallback(LogoutReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onSuccess() {
		receiver.activity.runOnUiThread(new LogoutFinishTask(this));
	}

	@Override
	public void onProgress(int progress, String status) {}

	@Override
	public void onError(int code, String message) {}
}
