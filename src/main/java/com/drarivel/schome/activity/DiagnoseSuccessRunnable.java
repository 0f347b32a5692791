/*
 * UI-thread task run when the log upload succeeds: it dismisses the diagnose screen's progress
 * dialog and shows the success message passed in from the callback as a short toast.
 */
package com.drarivel.schome.activity;

import android.widget.Toast;

class DiagnoseSuccessRunnable implements Runnable {
    final DiagnoseUploadCallback callback;
    private final String successMessage;

    DiagnoseSuccessRunnable(DiagnoseUploadCallback callback, String successMessage) {
        this.callback = callback;
        this.successMessage = successMessage;
    }

    @Override
    public void run() {
        callback.activity.progressDialog.dismiss();
        Toast.makeText(callback.activity, successMessage, Toast.LENGTH_SHORT).show();
    }
}
