/*
 * Blacklists one user away from the UI thread and reports the result back on it. run calls the
 * chat SDK's contact manager. It then posts either a success runnable, which also refreshes the
 * contact list, or an error runnable. Both close the shared progress dialog and show their
 * message.
 */
package com.drarivel.schome.fragment;

import android.app.Activity;
import android.app.ProgressDialog;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

class AddToBlacklistTask implements Runnable {
    private final String username;
    private final ProgressDialog dialog;
    private final String successMessage;
    private final String errorMessage;
    final ContactlistFragment fragment;
    final Activity activity;

    AddToBlacklistTask(ContactlistFragment fragment, String username, ProgressDialog dialog, String successMessage, String errorMessage) {
        this.fragment = fragment;
        // Taken on the UI thread: once the user leaves, the fragment no longer has an activity.
        this.activity = fragment.getActivity();
        this.username = username;
        this.dialog = dialog;
        this.successMessage = successMessage;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        try {
            EMContactManager.getInstance().addUserToBlackList(username, false);
            // This is reached only when the SDK call returns without throwing.
            activity.runOnUiThread(new AddToBlacklistSuccessRunnable(this, dialog, successMessage));
        } catch (EaseMobException e) {
            e.printStackTrace();
            activity.runOnUiThread(new AddToBlacklistErrorRunnable(this, dialog, errorMessage));
        }
    }
}
