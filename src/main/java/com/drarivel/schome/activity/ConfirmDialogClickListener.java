package com.drarivel.schome.activity;

import android.content.DialogInterface;

/**
 * Positive button of a confirmation dialog: it closes the dialog, then reloads the order status.
 */
class ConfirmDialogClickListener
        implements android.content.DialogInterface.OnClickListener {

    final OrderDetailActivity outer;

    ConfirmDialogClickListener(OrderDetailActivity orderdetailactivity) {
        outer = orderdetailactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        outer.loadOrderStatus();
    }
}
