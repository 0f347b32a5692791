/*
 * Parses the server's reply to an appraisal of an order and updates OrderDetailActivity. The reply
 * is decoded with Gson into a ResponseEntity of MyOrderEntity. On success the appraisal dialog
 * closes, the server message is shown and the order detail reloads. On failure only the message is
 * shown.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.MyOrderEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

/**
 * Handles the appraisal submission result and reloads the order on success.
 */
class AppraiseResponseListener
        implements Response.Listener<String> {

    final OrderDetailActivity activity;

    AppraiseResponseListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        LogUtils.log(response);
        ResponseEntity<MyOrderEntity> responseEntity = new Gson()
                .fromJson(response, new AppraiseResponseType(this).getType());
        // Gson returns null for an empty reply; in that case nothing is shown and the dialog stays
        // open.
        if (responseEntity == null) {
            return;
        }
        if (responseEntity.isStatusSuccess()) {
            activity.appraiseDialog.dismiss();
            activity.showToast(responseEntity.getMessage());
            // false is passed through to loadOrderDetail unchanged, so the order reloads after a
            // successful appraisal.
            activity.loadOrderDetail(false);
            return;
        } else {
            // On failure the dialog stays open, so the user can edit the appraisal and submit it
            // again.
            activity.showToast(responseEntity.getMessage());
            return;
        }
    }
}
