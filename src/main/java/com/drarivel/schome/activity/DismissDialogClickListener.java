package com.drarivel.schome.activity;

import android.view.View;

/**
 * Closes the red packet share dialog without further action.
 */
class DismissDialogClickListener
        implements android.view.View.OnClickListener {

    final OrderDetailActivity outer;

    DismissDialogClickListener(OrderDetailActivity orderdetailactivity) {
        outer = orderdetailactivity;
    }

    public void onClick(View view) {
        outer.redPacketShareDialog.dismiss();
    }
}
