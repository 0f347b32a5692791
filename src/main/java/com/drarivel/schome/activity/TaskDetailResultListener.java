/*
 * Dialog button handler after a successful task request. It sends the task's code back to the
 * caller as the KEY_TASK_CODE extra with RESULT_OK and finishes TaskDetailActivity.
 */
package com.drarivel.schome.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class TaskDetailResultListener implements DialogInterface.OnClickListener {
    final TaskDetailResponseListener listener;

    TaskDetailResultListener(TaskDetailResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Intent intent = new Intent();
        intent.putExtra("KEY_TASK_CODE", listener.activity.taskEntity.getTaskCode());
        // setResult must come before finish, or the caller does not receive the result.
        listener.activity.setResult(Activity.RESULT_OK, intent);
        listener.activity.finish();
    }
}
