package com.drarivel.schome.activity;

import android.content.DialogInterface;

/**
 * Positive button of the cancel-order dialog: it closes the dialog, then cancels the unpaid order.
 */
class CancelOrderConfirmListener
        implements android.content.DialogInterface.OnClickListener {

    final OrderDetailActivity activity;

    CancelOrderConfirmListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes before the cancel request starts, so it cannot be confirmed twice.
        dialog.dismiss();
        activity.cancelUnpaidOrder();
    }
}
