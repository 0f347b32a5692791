/*
 * Handles the server reply to a cancel-task request for CancelTaskActivity. The reply is logged
 * and parsed with Gson, and its message is shown as a toast in both outcomes.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

class CancelTaskListener implements Response.Listener<String> {
    final CancelTaskActivity activity;

    CancelTaskListener(CancelTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleCancelTaskResult(response);
    }

    public void handleCancelTaskResult(String response) {
        LogUtils.log(response);
        Gson gson = new Gson();
        // Parsed as the raw ResponseEntity class, since only the status and message are read here.
        ResponseEntity<?> res = gson.fromJson(response, ResponseEntity.class);
        if (res.isStatusSuccess()) {
            activity.showToast(res.getMessage());
            // The activity closes only on success; a failed reply leaves it open.
            activity.finish();
        } else {
            activity.showToast(res.getMessage());
        }
    }
}
