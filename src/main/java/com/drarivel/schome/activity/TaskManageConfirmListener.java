/*
 * Positive button of a TaskManageActivity dialog: it closes the dialog and then calls cancelTasks
 * on the activity.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;

class TaskManageConfirmListener implements DialogInterface.OnClickListener {

    final TaskManageActivity activity;

    TaskManageConfirmListener(TaskManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        activity.cancelTasks();
    }
}
