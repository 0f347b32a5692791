/*
 * Dismisses OrderDetailActivity's red packet share dialog, then calls its showTechShare.
 */
package com.drarivel.schome.activity;

import android.view.View;

class RedPacketShareClickListener
        implements android.view.View.OnClickListener {

    final OrderDetailActivity activity;

    RedPacketShareClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.redPacketShareDialog.dismiss();
        activity.showTechShare();
    }
}
