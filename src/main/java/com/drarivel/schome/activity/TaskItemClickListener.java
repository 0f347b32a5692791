/*
 * Handles a tap on one row of TaskManageActivity's task list, bound to that row's position. In
 * mode 1 the tap toggles the row's selection. In any other mode it opens ReceiveTechActivity,
 * passing the row's task code as KEY_TASK_CODE and its subject as KEY_CLASS_NAME.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.view.View;


class TaskItemClickListener implements View.OnClickListener {
    final TaskManageActivity.TaskAdapter adapter;
    private final int position;

    TaskItemClickListener(TaskManageActivity.TaskAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.activity.taskAdapter.getMode() == 1) {
            adapter.activity.taskAdapter.toggleSelected(position);
        } else {
            Intent intent = new Intent(adapter.activity, ReceiveTechActivity.class);
            intent.putExtra("KEY_TASK_CODE", adapter.activity.taskAdapter.getItem(position).getTaskCode());
            intent.putExtra("KEY_CLASS_NAME", adapter.activity.taskAdapter.getItem(position).getSubject());
            adapter.activity.startActivity(intent);
        }
    }
}
