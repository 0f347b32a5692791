/*
 * Opens TaskDetailActivity for one row of the task list. It hands over the row's TaskEntity under
 * KEY_TASK_ENTITY and starts the activity for a result with request code 200.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class TaskItemDetailListener implements View.OnClickListener {
    final TaskManageActivity.TaskAdapter adapter;
    private final int position;

    TaskItemDetailListener(TaskManageActivity.TaskAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, TaskDetailActivity.class);
        // The entity must be Serializable, or this cast throws ClassCastException.
        intent.putExtra("KEY_TASK_ENTITY", (Serializable) adapter.activity.taskAdapter.getItem(
                position));
        adapter.activity.startActivityForResult(intent, 200);
    }
}
