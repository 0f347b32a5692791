package com.drarivel.schome.activity;

import android.widget.Toast;

import com.drarivel.schome.R;
import com.drarivel.schome.utils.ChatAppInstance;

/**
 * Runs on the UI thread after a failed post-login setup: it logs out of chat and shows a long
 * failure toast.
 */
class LoginFailureRunnable implements Runnable {

    final LoginCallback2 callback;

    LoginFailureRunnable(LoginCallback2 loginCallback2) {
        this.callback = loginCallback2;
    }

    @Override
    public void run() {
        ChatAppInstance.getInstance().

                logout(true, null);
        Toast.makeText(callback.activity.getApplicationContext(),
                R.string.login_failure_failed, Toast.LENGTH_LONG)
                .show();
    }
}
