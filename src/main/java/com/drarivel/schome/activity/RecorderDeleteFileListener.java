/*
 * Dialog handler that deletes the recorded video file if a path is set and the file exists, then
 * finishes the recorder. A failed delete is ignored.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;

import java.io.File;

class RecorderDeleteFileListener implements DialogInterface.OnClickListener{

	final RecorderVideoActivity activity;
	
	RecorderDeleteFileListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(activity.videoPath!=null){
			File file = new File(activity.videoPath);
			if (file.exists()) {
				file.delete();
			}
		}
		activity.finish();
	}

}
