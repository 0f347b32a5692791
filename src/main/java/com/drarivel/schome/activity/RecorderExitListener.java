/*
 * Finishes the video recorder activity from a dialog button, with no other cleanup of the
 * recording.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;

class RecorderExitListener implements DialogInterface.OnClickListener {

	final RecorderVideoActivity activity;

	RecorderExitListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
