/*
 * Handles the server reply to TaskDetailActivity's task request, parsing it through
 * ObjectResponseTypeToken. A successful reply shows the server message in a dialog. That dialog's
 * button, through TaskDetailResultListener, returns the task code to the caller and closes the
 * activity.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.DialogUtils;

import java.lang.reflect.Type;

class TaskDetailResponseListener implements Response.Listener<String> {
    final TaskDetailActivity activity;

    TaskDetailResponseListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleTaskDetailResponse(response);
    }

    public void handleTaskDetailResponse(String response) {
        Gson gson = new Gson();
        Type type = new ObjectResponseTypeToken(this).getType();
        ResponseEntity<Object> res = gson.fromJson(response, type);
        // A failed result shows the server's message; a null result does nothing.
        if (res != null && res.isStatusSuccess()) {
            // The activity stays open until the dialog's button is pressed;
            // TaskDetailResultListener then finishes it.
            DialogUtils.showMessageDialog(activity, res.getMessage(), new TaskDetailResultListener(this));
        } else if (res != null) {
            activity.showMessage(res.getMessage());
        }
    }
}
