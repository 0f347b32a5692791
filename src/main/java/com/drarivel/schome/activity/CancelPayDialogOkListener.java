/*
 * The OK button of the cancel-payment prompt closes the prompt and then finishes
 * CheckoutCounterActivity, leaving it without paying.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;

/**
 * 取消支付提示框的确定按钮：不支付，离开收银台（订单保持未支付）
 */
class CancelPayDialogOkListener implements DialogInterface.OnClickListener {
    final CheckoutCounterActivity activity;

    CancelPayDialogOkListener(CheckoutCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
