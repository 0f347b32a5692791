/*
 * Shows a short toast on the UI thread made of the login-failed string followed by the chat error
 * message, reaching the activity through the callback.
 */
package com.drarivel.schome.activity;

import android.widget.Toast;

import com.drarivel.schome.R;

class RegisterEaseLoginErrorRunnable implements Runnable {

    final RegisterEaseLoginCallback callback;
    private final String message;

    RegisterEaseLoginErrorRunnable(RegisterEaseLoginCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(callback.activity.getApplicationContext(),
                callback.activity.getString(R.string.Login_failed)
                        + message, Toast.LENGTH_SHORT).show();
    }
}
