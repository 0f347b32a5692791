/*
 * EMCallBack for a log upload started from the diagnose screen. Because the dialog and toast must
 * be handled on the UI thread, onSuccess and onError each post a runnable through runOnUiThread
 * instead of touching views directly; progress updates are ignored.
 */
package com.drarivel.schome.activity;

import com.easemob.EMCallBack;
import com.easemob.util.EMLog;
import com.drarivel.schome.R;

class DiagnoseUploadCallback implements EMCallBack {
    final DiagnoseActivity activity;
    String failureMessage;
    private final String successMessage;

    DiagnoseUploadCallback(DiagnoseActivity activity, String successMessage) {
        this.activity = activity;
        this.successMessage = successMessage;
        // The failure text is read from resources once at construction and later read by
        // DiagnoseErrorRunnable.
        failureMessage = activity.getResources().getString(R.string.Log_Upload_failed);
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new DiagnoseSuccessRunnable(DiagnoseUploadCallback.this, successMessage));
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, String message) {
        // The SDK's error message is only logged; the user sees the fixed failure text.
        EMLog.e("###", message);
        activity.runOnUiThread(new DiagnoseErrorRunnable(DiagnoseUploadCallback.this));
    }
}
