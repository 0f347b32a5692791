package com.drarivel.schome.activity;

import android.widget.Toast;

import com.drarivel.schome.R;

/**
 * UI-thread toast for a chat login error; the server message is appended to the localized prefix.
 */
class LoginErrorRunnable implements Runnable {

    final LoginCallback2 callback;
    private final String message;

    LoginErrorRunnable(LoginCallback2 loginCallback2, String message) {
        this.callback = loginCallback2;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(callback.activity.getApplicationContext(),
                callback.activity.getString(R.string.Login_failed)
                        + message, Toast.LENGTH_SHORT).show();
    }
}
