/*
 * Registers the recorded video with the media scanner, then returns its content URI to the calling
 * screen.
 */
package com.drarivel.schome.activity;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.easemob.util.EMLog;

class RecorderMediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {

	final RecorderVideoActivity activity;

	RecorderMediaScanListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		EMLog.d("RecorderVideoActivity", "scanner completed");
		// The completed scan is the last step. The uri reaches the caller only through the result
		// set here, so the activity finishes after setting it.
		activity.scanner.disconnect();
		activity.progressDialog.dismiss();
		activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("uri", uri));
		activity.finish();
	}

	@Override
	public void onMediaScannerConnected() {
		// Scanning can only start once the scanner connection is up, so the scan is requested
		// here.
		activity.scanner.scanFile(activity.videoPath, "video/*");
	}

}
