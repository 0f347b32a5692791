/*
 * Handles a view click by closing the activity's redPacketShareDialog, so that field must be
 * assigned before the click arrives.
 */
package com.drarivel.schome.activity;

import android.view.View;

class DismissDialogClickListener
        implements android.view.View.OnClickListener {

    final OrderDetailActivity activity;

    DismissDialogClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.redPacketShareDialog.dismiss();
    }
}
