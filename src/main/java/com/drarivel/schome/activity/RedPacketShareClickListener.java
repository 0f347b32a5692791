package com.drarivel.schome.activity;

import android.view.View;

/**
 * Closes the red packet share dialog, then opens the teacher share.
 */
class RedPacketShareClickListener
        implements android.view.View.OnClickListener {

    final OrderDetailActivity outer;

    RedPacketShareClickListener(OrderDetailActivity orderdetailactivity) {
        outer = orderdetailactivity;
    }

    public void onClick(View view) {
        outer.redPacketShareDialog.dismiss();
        outer.showTechShare();
    }
}
