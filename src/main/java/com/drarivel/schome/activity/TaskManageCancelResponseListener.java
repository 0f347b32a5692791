/*
 * Handles the reply to cancelling tasks in TaskManageActivity, parsed through CancelTaskTypeToken.
 * Only a successful reply has an effect: it shows the server message in a dialog. That dialog's
 * button, through TaskManageCancelResultListener, drops the selected rows. A failed or null reply
 * shows nothing at all.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.DialogUtils;

import java.lang.reflect.Type;

class TaskManageCancelResponseListener implements Response.Listener<String> {
    final TaskManageActivity activity;

    TaskManageCancelResponseListener(TaskManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleCancelResponse(response);
    }

    public void handleCancelResponse(String response) {
        Gson gson = new Gson();
        Type type = new CancelTaskTypeToken(this).getType();
        ResponseEntity<Object> res = gson.fromJson(response, type);
        if (res != null && res.isStatusSuccess()) {
            DialogUtils.showMessageDialog(activity, res.getMessage(), new TaskManageCancelResultListener(this));
        }
    }
}
