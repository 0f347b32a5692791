/*
 * Undoes a half-finished login on the UI thread. It logs out of the chat instance, passing true
 * and no callback, and then shows a long login-failure toast.
 */
package com.drarivel.schome.activity;

import android.widget.Toast;

import com.drarivel.schome.R;
import com.drarivel.schome.utils.ChatAppInstance;

class RegisterEaseLoginFailureRunnable implements Runnable {

    final RegisterEaseLoginCallback callback;

    RegisterEaseLoginFailureRunnable(RegisterEaseLoginCallback callback) {
        this.callback = callback;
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
