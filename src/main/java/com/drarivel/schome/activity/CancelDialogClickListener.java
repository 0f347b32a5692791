package com.drarivel.schome.activity;

import android.content.DialogInterface;

/**
 * Negative button of a dialog, which only closes the dialog.
 */
class CancelDialogClickListener
        implements android.content.DialogInterface.OnClickListener {

    final OrderDetailActivity outer;

    CancelDialogClickListener(OrderDetailActivity orderdetailactivity) {
        outer = orderdetailactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
