/*
 * Send prompt button handler. It closes the dialog first, then calls sendVideo with a null
 * argument.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;

class RecorderSendPromptListener implements DialogInterface.OnClickListener{

	final RecorderVideoActivity activity;
	
	RecorderSendPromptListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.sendVideo(null);
	}

}
