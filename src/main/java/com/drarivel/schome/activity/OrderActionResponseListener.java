/*
 * Handles the reply to an order action on OrderDetailActivity. The body is parsed as
 * ResponseEntity<OrderDetailEntity>, and the server message is toasted for either status. Only a
 * success reloads the order detail, by calling loadOrderDetail(true).
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.OrderDetailEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.DialogUtils;

class OrderActionResponseListener
        implements Response.Listener<String> {

    final OrderDetailActivity activity;

    OrderActionResponseListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        ResponseEntity<OrderDetailEntity> responseEntity = new Gson()
                .fromJson(response, new OrderActionResponseType(this).getType());
        if (responseEntity == null) {
            // An empty body: nothing to show.
        } else if (!responseEntity.isStatusSuccess()) {
            activity.showToast(responseEntity.getMessage());
        } else {
            activity.showToast(responseEntity.getMessage());
            activity.loadOrderDetail(true);
        }
        // This call sits outside the branches, so the progress dialog closes for null, failed and
        // successful replies alike.
        DialogUtils.dismissProgress();
    }
}
