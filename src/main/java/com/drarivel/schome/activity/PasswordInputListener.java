package com.drarivel.schome.activity;

import com.drarivel.schome.paypsdview.GridPasswordView;

/**
 * Password-grid callback for CancelTaskActivity. Completing the input only closes the dialog.
 */
class PasswordInputListener implements GridPasswordView.a_2 {
    final CancelTaskActivity activity;
    private final android.app.AlertDialog dialog;

    PasswordInputListener(CancelTaskActivity activity, android.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a(String psw) {
        dialog.dismiss();
    }

    /**
     * Per-character text changes are ignored.
     */
    @Override
    public void b(String text) {
    }
}
