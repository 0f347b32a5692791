/*
 * Runs on the UI thread after a user is blacklisted. It closes the progress dialog, shows the
 * success text in a short toast, then asks the contact list fragment to rebuild its list.
 */
package com.drarivel.schome.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

class AddToBlacklistSuccessRunnable implements Runnable {
    private final ProgressDialog dialog;
    final AddToBlacklistTask task;
    private final String message;

    AddToBlacklistSuccessRunnable(AddToBlacklistTask task, ProgressDialog dialog, String message) {
        this.task = task;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void run() {
        dialog.dismiss();
        Toast.makeText(task.activity, message, Toast.LENGTH_SHORT).show();
        task.fragment.refreshList();
    }
}
