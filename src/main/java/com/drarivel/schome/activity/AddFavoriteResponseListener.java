/*
 * Handles the server reply to an add-to-favorites request for OrganizationActivity. The JSON is
 * parsed into a ResponseEntity with a String payload. On success it shows a fixed toast, stores
 * the returned id as the school's CollectId and marks the collect button selected. A failure
 * status toasts the server message, and a null parse does nothing.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

class AddFavoriteResponseListener
        implements Response.Listener<String> {

    final OrganizationActivity outer;

    AddFavoriteResponseListener(OrganizationActivity activity) {
        outer = activity;
    }

    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        LogUtils.log(response);
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
        // ResponseEntity<String> instead of an untyped map.
        ResponseEntity<String> entity = new Gson().fromJson(response, new com.google.gson.reflect.TypeToken<ResponseEntity<String>>() {}.getType());
        if (entity != null)
            if (entity.isStatusSuccess()) {
                outer.showToast("\u6536\u85CF\u6210\u529F");
                // trainSchoolInfo must already be set by the organization info reply, and the
                // payload must be non-null, or this line throws.
                outer.trainSchoolInfo.CollectId = entity.getDataInfo()
                        .getSingleData().toString();
                outer.collected = true;
                outer.collectButton.setSelected(true);
                return;
            } else {
                outer.showToast(entity.getMessage());
                return;
            }
    }
}
