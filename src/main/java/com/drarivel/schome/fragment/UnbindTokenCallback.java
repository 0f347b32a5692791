/*
 * Receives the chat SDK's result for the settings screen's unbind call. Both outcomes move to the
 * UI thread through the fragment's activity. Success closes the dialog and returns to the login
 * screen. Failure closes the dialog and shows a toast.
 */
package com.drarivel.schome.fragment;

import android.app.ProgressDialog;

import com.easemob.EMCallBack;

class UnbindTokenCallback implements EMCallBack {
    private final ProgressDialog dialog;
    final SettingsFragment fragment;

    UnbindTokenCallback(SettingsFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        fragment.getActivity().runOnUiThread(new LogoutSuccessRunnable(this, dialog));
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int error, String errorMsg) {
        fragment.getActivity().runOnUiThread(new UnbindFailedRunnable(this, dialog));
    }
}
