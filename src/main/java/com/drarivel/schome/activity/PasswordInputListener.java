package com.drarivel.schome.activity;

import com.drarivel.schome.paypsdview.GridPasswordView;

/**
 * Password-grid callback for CancelTaskActivity. Completing the input closes the dialog and submits the refund.
 */
class PasswordInputListener implements GridPasswordView.OnPasswordChangedListener {
    final CancelTaskActivity activity;
    private final android.app.AlertDialog dialog;

    PasswordInputListener(CancelTaskActivity activity, android.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onInputFinish(String psw) {
        dialog.dismiss();
        activity.submitRefund(psw);
    }

    /**
     * Per-character text changes are ignored.
     */
    @Override
    public void onTextChanged(String text) {
    }
}
