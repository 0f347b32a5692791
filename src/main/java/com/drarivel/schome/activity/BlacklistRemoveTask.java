/*
 * Runs on a background thread and removes userName from the chat SDK's blacklist. It then posts
 * the outcome to BlacklistActivity's UI thread: the success runnable gets the dialog and user
 * name, and the failure runnable gets only the dialog.
 */
package com.drarivel.schome.activity;

import android.app.ProgressDialog;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

class BlacklistRemoveTask implements Runnable {

    final BlacklistActivity activity;
    private final ProgressDialog dialog;
    private final String userName;

    BlacklistRemoveTask(BlacklistActivity activity, String userName, ProgressDialog dialog) {
        this.activity = activity;
        this.userName = userName;
        this.dialog = dialog;
    }

    public void run() {
        try {
            EMContactManager.getInstance().deleteUserFromBlackList(userName);
            activity.runOnUiThread(new RemoveSuccessRunnable(this, dialog, userName));
            // Returning here keeps the failure runnable below from also being posted after a
            // successful removal.
            return;
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new RemoveFailureRunnable(this, dialog));
    }
}
