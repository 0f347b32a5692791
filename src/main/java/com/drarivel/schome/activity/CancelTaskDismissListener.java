/*
 * Negative-button handler for the cancel-task dialog; it only closes the dialog, so no cancel
 * request is made.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;

class CancelTaskDismissListener implements DialogInterface.OnClickListener {

    final CancelTaskActivity activity;


    CancelTaskDismissListener(CancelTaskActivity cancelTaskActivity) {
        this.activity = cancelTaskActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
