/*
 * Cancel button of the course dialog: it closes courseDialog and clears the field so later code
 * finds no open dialog.
 */
package com.drarivel.schome.activity;

import android.view.View;

class TechDialogCancelListener implements View.OnClickListener {
    final TechDetailActivity activity;

    TechDialogCancelListener(TechDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.courseDialog.dismiss();
        activity.courseDialog.cancel();
        activity.courseDialog = null;
    }
}
