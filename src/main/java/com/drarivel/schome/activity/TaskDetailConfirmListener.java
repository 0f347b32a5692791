/*
 * Positive handler for a TaskDetailActivity dialog: it closes the dialog and then calls the
 * activity's cancelTask.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;

class TaskDetailConfirmListener implements DialogInterface.OnClickListener {
    final TaskDetailActivity activity;

    TaskDetailConfirmListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        activity.cancelTask();
    }
}
