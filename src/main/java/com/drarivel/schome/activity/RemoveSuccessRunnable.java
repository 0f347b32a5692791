/*
 * Ends a successful removal step, keeping the task, dialog and name given to its constructor so it
 * can run later, for example posted to the main thread.
 */
package com.drarivel.schome.activity;

import android.app.ProgressDialog;

/**
 * Closes the progress dialog and removes the user name from task.activity.usernames.
 */
class RemoveSuccessRunnable implements Runnable {

	final BlacklistRemoveTask task;
	private final ProgressDialog progressDialog;
	private final String userName;

	RemoveSuccessRunnable(BlacklistRemoveTask task, ProgressDialog progressDialog, String userName) {
		super();
		this.task = task;
		this.progressDialog = progressDialog;
		this.userName = userName;
	}

	@Override
	public void run() {
		progressDialog.dismiss();
		task.activity.usernames.remove(userName);
		// Must follow the removal; without this call the adapter keeps showing the name that was
		// just taken out.
		task.activity.adapter.notifyDataSetChanged();

	}

}
