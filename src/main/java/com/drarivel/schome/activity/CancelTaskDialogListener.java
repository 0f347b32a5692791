/*
 * Handles a dialog button that leaves task-selection editing in TaskManageActivity. It restores
 * the cancel button's label, hides the edit bar and puts the task adapter back in mode 0.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;
import android.view.View;

import com.drarivel.schome.R;

class CancelTaskDialogListener implements DialogInterface.OnClickListener {
    final TaskManageActivity activity;

    CancelTaskDialogListener(TaskManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        activity.cancelTaskButton.setText(R.string.cancel_task);
        activity.editLayout.setVisibility(View.GONE);
        activity.taskAdapter.setMode(0);
    }
}
