package com.drarivel.schome.activity;

import android.content.DialogInterface;

/**
 * Positive button of the cancel-order dialog: it closes the dialog, then cancels the unpaid order.
 */
class CancelOrderConfirmListener
        implements android.content.DialogInterface.OnClickListener {

    final OrderDetailActivity outer;

    CancelOrderConfirmListener(OrderDetailActivity orderdetailactivity) {
        outer = orderdetailactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        outer.cancelUnpaidOrder();
    }
}
