package com.drarivel.schome.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.drarivel.schome.R;

/**
 * Runs on the UI thread to close the progress dialog and report a failed blacklist removal.
 */
class RemoveFailureRunnable implements Runnable{

	final BlacklistRemoveTask activity;
	private final ProgressDialog dialog;
	
	RemoveFailureRunnable(BlacklistRemoveTask activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		dialog.dismiss();
		Toast.makeText(activity.outer.getApplicationContext(), R.string.Removed_from_the_failure, Toast.LENGTH_SHORT).show();
	}

}
