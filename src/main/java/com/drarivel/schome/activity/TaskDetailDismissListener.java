/*
 * Dialog button handler for TaskDetailActivity that only closes the dialog and leaves the
 * activity's state untouched.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;

class TaskDetailDismissListener implements DialogInterface.OnClickListener {
    final TaskDetailActivity activity;

    TaskDetailDismissListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
