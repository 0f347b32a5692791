package com.drarivel.schome.activity;

import android.content.DialogInterface;

/**
 * Positive button of the cancel-task dialog; the task id and reason are captured when the dialog
 * is built.
 */
class CancelTaskConfirmListener implements DialogInterface.OnClickListener {

	final CancelTaskActivity activity;
	private final String taskId;
    private final String reason;

	CancelTaskConfirmListener(CancelTaskActivity cancelTaskActivity, String taskId, String reason) {
		this.activity = cancelTaskActivity;
        this.taskId = taskId;
        this.reason = reason;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before the cancel call, so it is gone whatever cancelTask does.
		dialog.dismiss();
        activity.cancelTask(taskId, reason);
	}
}
