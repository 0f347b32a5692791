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

    final OrderDetailActivity outer;

    RefundCheckResponseListener(OrderDetailActivity orderdetailactivity) {
        outer = orderdetailactivity;
    }

    public void onResponse(String s) {
        handleResponse(s);
    }

    public void handleResponse(String s) {
        LogUtils.log(s);
        ResponseEntity<?> responseEntity = new Gson()
                .fromJson(s, ResponseEntity.class);
        if (responseEntity == null) {
            return;
        }
        if (responseEntity.isStatusSuccess()) {
            Intent intent = new Intent(outer, CancelTaskActivity.class);
            // The order must be Serializable or Parcelable to travel in the Intent extra.
            intent.putExtra("order", outer.orderDetail);
            outer.startActivity(intent);
        } else {
            outer.showToast(responseEntity.getMessage());
        }
    }
}
