/*
 * Runs on the UI thread after an avatar upload. It dismisses the progress dialog and shows a
 * success toast when a URL came back, or a failure toast when the URL is null.
 */
package com.drarivel.schome.activity;

import android.widget.Toast;

import com.drarivel.schome.R;

class UploadPhotoResultRunnable implements Runnable {

    final UploadPhotoRunnable outer;
    private final String result;

    UploadPhotoResultRunnable(UploadPhotoRunnable uploadPhotoRunnable, String avatarUrl) {
        this.outer=uploadPhotoRunnable;
        this.result=avatarUrl;
    }

    @Override
    public void run() {
        outer.activity.progressDialog.dismiss();

        // Only null counts as failure, and the returned URL is neither shown nor stored here.
        if(result!=null) {
            Toast.makeText(outer.activity, outer.activity.getString(R.string.toast_updatephoto_success), Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(outer.activity, outer.activity.getString(R.string.toast_updatephoto_fail), Toast.LENGTH_SHORT).show();
        }

    }
}
