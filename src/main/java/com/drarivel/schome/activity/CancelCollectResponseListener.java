/*
 * Handles the reply to a cancel-collect request from TechDetailActivity. The body is parsed with
 * Gson; on success a toast is shown and the activity's collected flag and button selection are
 * cleared, otherwise only the server's message is toasted.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;

import java.lang.reflect.Type;

class CancelCollectResponseListener implements Response.Listener {
    final TechDetailActivity activity;

    CancelCollectResponseListener(TechDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleCancelCollect((String)response);
    }

    public void handleCancelCollect(String response) {
        Gson gson = new Gson();
        Type type = (new CancelCollectTypeToken(this)).getType();
        // A null parse result leaves the activity untouched and shows no toast.
        ResponseEntity entity = (ResponseEntity)gson.fromJson(response, type);
        if(entity != null)
            if(entity.isStatusSuccess()) {
                activity.showToast("\u79FB\u9664\u6536\u85CF\u6210\u529F");
                activity.isCollected = false;
                activity.collectButton.setSelected(false);
            } else {
                activity.showToast(entity.getMessage());
            }
    }
}
