/*
 * Parses the refund check reply with Gson into a ResponseEntity for OrderDetailActivity, and logs
 * the raw text first.
 */
package com.drarivel.schome.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

/**
 * On a passed refund check, opens the cancel task screen with the current order; otherwise it shows the server
 * message.
 */
class RefundCheckResponseListener
        implements Response.Listener<String> {

    final OrderDetailActivity activity;

    RefundCheckResponseListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        LogUtils.log(response);
        ResponseEntity<?> responseEntity = new Gson()
                .fromJson(response, ResponseEntity.class);
        // Gson returns null for an empty body, so nothing is shown in that case.
        if (responseEntity == null) {
            return;
        }
        if (responseEntity.isStatusSuccess()) {
            Intent intent = new Intent(activity, CancelTaskActivity.class);
            // The activity's orderDetail goes to CancelTaskActivity under the "order" key.
            intent.putExtra("order", activity.orderDetail);
            activity.startActivity(intent);
        } else {
            activity.showToast(responseEntity.getMessage());
        }
    }
}
