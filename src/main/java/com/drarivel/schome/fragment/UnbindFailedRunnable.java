/*
 * Runs on the UI thread when unbinding the device token fails. It closes the progress dialog and
 * shows a short fixed toast; the settings screen stays open.
 */
package com.drarivel.schome.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

class UnbindFailedRunnable implements Runnable {
    private final ProgressDialog dialog;
    final UnbindTokenCallback callback;

    UnbindFailedRunnable(UnbindTokenCallback callback, ProgressDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        Toast.makeText(callback.fragment.getActivity(), "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
    }
}
