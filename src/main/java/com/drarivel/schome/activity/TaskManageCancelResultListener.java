/*
 * Runs when the success dialog after a task cancel is closed. It hides the edit bar, restores the
 * cancel button's label, removes the selected rows from the adapter and returns the adapter to
 * mode 0.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;
import android.view.View;

import com.drarivel.schome.R;

class TaskManageCancelResultListener implements DialogInterface.OnClickListener {
    final TaskManageCancelResponseListener listener;

    TaskManageCancelResultListener(TaskManageCancelResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        listener.activity.editLayout.setVisibility(View.GONE);
        listener.activity.cancelTaskButton.setText(R.string.cancel_task);
        listener.activity.taskAdapter.removeSelected();
        listener.activity.taskAdapter.setMode(0);
    }
}
