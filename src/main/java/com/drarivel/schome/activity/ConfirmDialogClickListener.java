package com.drarivel.schome.activity;

import android.content.DialogInterface;

/**
 * Positive button of a confirmation dialog: it closes the dialog, then reloads the order status.
 */
class ConfirmDialogClickListener
        implements android.content.DialogInterface.OnClickListener {

    final OrderDetailActivity activity;

    ConfirmDialogClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.loadOrderStatus();
    }
}
