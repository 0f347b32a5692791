/*
 * Runs on the UI thread after the device token is unbound. It closes the progress dialog, finishes
 * the host activity and starts the login screen, in that order.
 */
package com.drarivel.schome.fragment;

import android.app.ProgressDialog;
import android.content.Intent;

import com.drarivel.schome.activity.LoginActivity;

class LogoutSuccessRunnable implements Runnable {
    final UnbindTokenCallback callback;
    private final ProgressDialog dialog;

    LogoutSuccessRunnable(UnbindTokenCallback callback, ProgressDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        // 重新显示登陆页面
        callback.fragment.getActivity().finish();
        callback.fragment.startActivity(new Intent(callback.fragment.getActivity(), LoginActivity.class));
    }
}
