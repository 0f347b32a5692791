/*
 * Dialog button handler that only finishes the video recorder activity; it does not touch the
 * recorded file.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;

class RecorderCloseListener implements DialogInterface.OnClickListener {

	final RecorderVideoActivity activity;

	RecorderCloseListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
