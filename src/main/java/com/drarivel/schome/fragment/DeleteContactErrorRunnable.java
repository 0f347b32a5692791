/*
 * Runs on the UI thread when deleting a contact fails. It closes the progress dialog and shows a
 * long toast: the given prefix followed by the exception's message.
 */
package com.drarivel.schome.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

class DeleteContactErrorRunnable implements Runnable {
    private final ProgressDialog dialog;
    final DeleteContactTask task;
    private final String errorPrefix;
    private final Exception error;

    DeleteContactErrorRunnable(DeleteContactTask task, ProgressDialog dialog, String errorPrefix, Exception error) {
        this.task = task;
        this.dialog = dialog;
        this.errorPrefix = errorPrefix;
        this.error = error;
    }

    @Override
    public void run() {
        dialog.dismiss();
        // If the exception has no message, the text null is appended.
        Toast.makeText(task.activity, errorPrefix + error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
