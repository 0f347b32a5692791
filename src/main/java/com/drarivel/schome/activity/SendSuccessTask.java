/*
 * Runs on the UI thread after a buddy request is sent. It closes the sending screen's progress
 * dialog and shows a long toast with a localized success text.
 */
package com.drarivel.schome.activity;

import android.widget.Toast;

import com.drarivel.schome.R;

/**
 * （内部工具类）用于显示发送成功消息
 */
class SendSuccessTask implements Runnable{

	final BuddyRequestSender task;

	SendSuccessTask(BuddyRequestSender task){
		this.task = task;
	}

	public void run() {
		task.activity.progressDialog.dismiss();
		Toast.makeText(task.activity.getApplicationContext(), task.activity.getResources().getString(R.string.send_successful), Toast.LENGTH_LONG).show();
	}
}
