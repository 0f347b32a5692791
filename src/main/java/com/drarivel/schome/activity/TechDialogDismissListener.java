/*
 * When the course dialog is cancelled, clears TechDetailActivity's courseDialog reference so the
 * field holds null once the dialog is gone.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;

class TechDialogDismissListener implements DialogInterface.OnCancelListener {
    final TechDetailActivity activity;

    TechDialogDismissListener(TechDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (activity.courseDialog != null) {
            activity.courseDialog = null;
        }
    }
}
