/*
 * Handles the reply to a remove-from-favorites request, the reverse of
 * AddFavoriteResponseListener. A success shows a fixed toast, clears collected and deselects the
 * collect button. A failure toasts the server message, and a null parse does nothing.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;

class RemoveFavoriteResponseListener
        implements Response.Listener<String> {

    final OrganizationActivity outer;

    RemoveFavoriteResponseListener(OrganizationActivity activity) {
        outer = activity;
    }

    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        // Parsed against the raw ResponseEntity class, because only the status and message are
        // read here.
        ResponseEntity entity = new Gson().fromJson(response, ResponseEntity.class);
        if (entity != null)
            if (entity.isStatusSuccess()) {
                outer.showToast("\u79FB\u9664\u6536\u85CF\u6210\u529F");
                outer.collected = false;
                outer.collectButton.setSelected(false);
                return;
            } else {
                outer.showToast(entity.getMessage());
                return;
            }
    }
}
