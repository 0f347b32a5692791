package com.drarivel.schome.activity;

import android.app.ProgressDialog;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

/**
 * Runs off the UI thread to remove a user from the chat blacklist, then reports back on the UI
 * thread.
 */
class BlacklistRemoveTask implements Runnable {

    final BlacklistActivity outer;
    private final ProgressDialog dialog;
    private final String userName;

    BlacklistRemoveTask(BlacklistActivity blacklistactivity, String s, ProgressDialog progressdialog) {
        outer = blacklistactivity;
        userName = s;
        dialog = progressdialog;
    }

    public void run() {
        try {
            EMContactManager.getInstance().deleteUserFromBlackList(userName);
            // The early return skips the failure runnable, which runs only after an
            // EaseMobException.
            outer.runOnUiThread(new CacheCleanupTask(this, dialog, userName));
            return;
        } catch (EaseMobException easemobexception) {
            easemobexception.printStackTrace();
        }
        outer.runOnUiThread(new RemoveFailureRunnable(this, dialog));
    }
}
