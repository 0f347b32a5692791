package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

/**
 * Closes the activity with RESULT_OK (-1) when the server reports success.
 */
class FinishOnSuccessResponseListener
        implements Response.Listener<String> {

    final OrderDetailActivity outer;

    FinishOnSuccessResponseListener(OrderDetailActivity orderdetailactivity) {
        outer = orderdetailactivity;
    }

    public void onResponse(String s) {
        handleResponse(s);
    }

    public void handleResponse(String s) {
        LogUtils.log(s);
        // An empty body parses to null and leaves the order as it was.
        ResponseEntity responseentity = (ResponseEntity) (new Gson())
                .fromJson(s, ResponseEntity.class);
        if (responseentity == null) {
            return;
        }
        if (responseentity.isStatusSuccess()) {
            outer.setResult(-1);
            outer.finish();
        }
        // The server message is shown on both outcomes, after finish() on success.
        outer.showToast(responseentity.getMessage());
    }
}
