package com.drarivel.schome.activity;

import android.app.ProgressDialog;

/**
 * Closes the progress dialog and removes the key from outer.outer.cacheKeys.
 */
class CacheCleanupTask implements Runnable {

	final BlacklistRemoveTask outer;
	private final ProgressDialog progressDialog;
	private final String cacheKey;

	CacheCleanupTask(BlacklistRemoveTask blacklistremovetask1, ProgressDialog progressdialog, String s) {
		super();
		outer = blacklistremovetask1;
		progressDialog = progressdialog;
		cacheKey = s;
	}

	@Override
	public void run() {
		progressDialog.dismiss();
		outer.outer.cacheKeys.remove(cacheKey);
		outer.outer.adapter.notifyDataSetChanged();

	}

}
