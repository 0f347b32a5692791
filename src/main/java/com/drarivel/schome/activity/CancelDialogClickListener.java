/*
 * Handles a dialog button by dismissing the dialog that delivered the callback, whichever button
 * was pressed.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;

class CancelDialogClickListener
        implements android.content.DialogInterface.OnClickListener {

    final OrderDetailActivity activity;

    CancelDialogClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
