/*
 * Confirm button of a send dialog. It closes the dialog before calling sendVideo with a null
 * argument.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;

class RecorderSendConfirmListener implements DialogInterface.OnClickListener {

	final RecorderVideoActivity activity;

	RecorderSendConfirmListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.sendVideo(null);
	}

}
