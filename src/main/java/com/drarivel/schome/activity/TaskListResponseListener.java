/*
 * Fills TaskManageActivity's task list from the server reply, parsed through TaskListTypeToken. On
 * success the list replaces the adapter's data, and the cancel-task button is visible only when at
 * least one task came back. A failed reply shows its message as a toast, and a null parse does
 * nothing further.
 */
package com.drarivel.schome.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TaskEntity;
import com.drarivel.schome.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.List;

class TaskListResponseListener implements Response.Listener<String> {
    final TaskManageActivity activity;

    TaskListResponseListener(TaskManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleTaskList(response);
    }


    //响应任务结果列表
    public void handleTaskList(String response) {
        LogUtils.log(response);
        // Ends the refresh animation before parsing so it stops even when the reply fails or
        // parses to null.
        activity.refreshListView.onRefreshComplete();
        Gson gson = new Gson();
        Type type = new TaskListTypeToken(this).getType();
        ResponseEntity<TaskEntity> res = gson.fromJson(response, type);
        if (res != null) {
            if (res.isStatusSuccess()) {
                List<TaskEntity> list = res.getDataInfo().getListData();
                if (list != null) {
                    activity.taskAdapter.setData(list);
                    if (!list.isEmpty()) {
                        activity.cancelTaskButton.setVisibility(View.VISIBLE);
                    }else {
                        activity.cancelTaskButton.setVisibility(View.INVISIBLE);
                    }
                }else {
                    // A success with no list data leaves the adapter's rows unchanged but still
                    // hides the button.
                    activity.cancelTaskButton.setVisibility(View.INVISIBLE);
                }
            }else {
                activity.showToast(res.getMessage());
            }
        }
    }
}
