/*
 * Runs after a blacklist removal fails. It closes the progress dialog and shows a short failure
 * toast, using the application context.
 */
package com.drarivel.schome.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.drarivel.schome.R;

class RemoveFailureRunnable implements Runnable{

	final BlacklistRemoveTask task;
	private final ProgressDialog dialog;
	
	RemoveFailureRunnable(BlacklistRemoveTask task, ProgressDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		dialog.dismiss();
		Toast.makeText(task.activity.getApplicationContext(), R.string.Removed_from_the_failure, Toast.LENGTH_SHORT).show();
	}

}
