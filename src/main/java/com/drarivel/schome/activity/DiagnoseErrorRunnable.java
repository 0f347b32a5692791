/*
 * UI-thread task run when a log upload fails: it dismisses the diagnose screen's progress dialog
 * and toasts the failure text held by the callback.
 */
package com.drarivel.schome.activity;

import android.widget.Toast;

class DiagnoseErrorRunnable implements Runnable {
    final DiagnoseUploadCallback callback;

    DiagnoseErrorRunnable(DiagnoseUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.progressDialog.dismiss();
        Toast.makeText(callback.activity, callback.failureMessage, Toast.LENGTH_SHORT).show();
    }
}
