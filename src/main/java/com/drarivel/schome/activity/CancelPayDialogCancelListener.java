/*
 * The cancel button of the cancel-payment prompt only closes the prompt, so the user stays at the
 * checkout counter.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;

/**
 * 取消支付提示框的取消按钮：留在收银台
 */
class CancelPayDialogCancelListener implements DialogInterface.OnClickListener {
    final CheckoutCounterActivity activity;

    CancelPayDialogCancelListener(CheckoutCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
