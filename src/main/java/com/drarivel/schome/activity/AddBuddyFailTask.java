/*
 * Runs on the UI thread after a buddy request fails. It closes the sending screen's progress
 * dialog, then shows a long toast that joins a localized failure text with the exception's
 * message.
 */
package com.drarivel.schome.activity;

import android.widget.Toast;

import com.drarivel.schome.R;

/**
 * （内部工具类）用于显示好友添加失败消息
 */
class AddBuddyFailTask implements Runnable{

	final BuddyRequestSender task;

	private final Exception exception;

	AddBuddyFailTask(BuddyRequestSender task, Exception exception){
		this.task = task;
		this.exception = exception;
	}

	public void run() {
		task.activity.progressDialog.dismiss();
		Toast.makeText(task.activity.getApplicationContext(), task.activity.getResources().getString(R.string.Request_add_buddy_failure) + exception.getMessage(), Toast.LENGTH_LONG).show();
	}
}
