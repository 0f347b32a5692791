package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.DialogUtils;

/**
 * Handles the result of an order action by showing the server message and reloading the order on
 * success.
 */
class OrderActionResponseListener
        implements Response.Listener<String> {

    final OrderDetailActivity outer;

    OrderActionResponseListener(OrderDetailActivity orderdetailactivity) {
        outer = orderdetailactivity;
    }

    public void onResponse(String s) {
        handleResponse(s);
    }

    public void handleResponse(String s) {
        ResponseEntity responseentity = (ResponseEntity) (new Gson())
                .fromJson(s, (new OrderActionResponseType(this)).getType());
        if (responseentity == null) {
            // An empty body: nothing to show.
        } else if (!responseentity.isStatusSuccess()) {
            // The server message is shown whatever the status, so the two branches differ only in
            // the reload.
            outer.showToast(responseentity.getMessage());
        } else {
            outer.showToast(responseentity.getMessage());
            outer.loadOrderDetail(true);
        }
        // The shared loading dialog is dismissed on both outcomes.
        DialogUtils.dismissProgress();
    }
}
