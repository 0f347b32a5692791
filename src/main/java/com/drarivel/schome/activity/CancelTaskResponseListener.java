package com.drarivel.schome.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

/**
 * On success, opens the cancel task screen with the current order; otherwise it shows the server
 * message.
 */
class CancelTaskResponseListener
        implements Response.Listener<String> {

    final OrderDetailActivity outer;

    CancelTaskResponseListener(OrderDetailActivity orderdetailactivity) {
        outer = orderdetailactivity;
    }

    public void onResponse(String s) {
        handleResponse(s);
    }

    public void handleResponse(String s) {
        LogUtils.log(s);
        ResponseEntity responseentity = (ResponseEntity) (new Gson())
                .fromJson(s, ResponseEntity.class);
        if (responseentity == null) {
            return;
        }
        if (responseentity.isStatusSuccess()) {
            Intent intent = new Intent(outer, CancelTaskActivity.class);
            // The order must be Serializable or Parcelable to travel in the Intent extra.
            intent.putExtra("order", outer.orderDetail);
            outer.startActivity(intent);
        } else {
            outer.showToast(responseentity.getMessage());
        }
    }
}
