/*
 * Handles a server reply for SystemMessageActivity by showing the server's message as a toast. On
 * success it also empties the list and loads it again.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

import java.lang.reflect.Type;

class SystemMessageReadListener implements Response.Listener<String> {

    final SystemMessageActivity activity;

    SystemMessageReadListener(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleReadResponse(response);
    }

    public void handleReadResponse(String response) {
        LogUtils.log(response);
        Gson gson = new Gson();
        Type type = new StringResponseTypeToken(this).getType();
        ResponseEntity<String> res = gson.fromJson(response, type);
        if (res.isStatusSuccess()) {
            activity.showToast(res.getMessage());
            // The adapter is emptied before refreshMessages(true) asks the activity for the list
            // again.
            activity.messageAdapter.clear();
            activity.refreshMessages(true);
        }else {
            activity.showToast(res.getMessage());
        }
    }
}
