/*
 * Runs on the UI thread once a contact is deleted. It closes the progress dialog, removes that
 * user from the contact adapter and redraws the list.
 */
package com.drarivel.schome.fragment;

import android.app.ProgressDialog;

import com.drarivel.schome.domain.User;

class DeleteContactSuccessRunnable implements Runnable {
    private final ProgressDialog dialog;
    final DeleteContactTask task;
    private final User user;

    DeleteContactSuccessRunnable(DeleteContactTask task, ProgressDialog dialog, User user) {
        this.task = task;
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public void run() {
        dialog.dismiss();
        task.fragment.contactAdapter.remove(user);
        task.fragment.contactAdapter.notifyDataSetChanged();
    }
}
