/*
 * Handles the course order-submission response: after logging and closing the shared progress
 * dialog, it parses a ResponseEntity<JsonObject> and reads OrderCode and PayOrderBalance. A zero
 * balance opens MyOrderActivity; a non-zero balance with a non-empty code opens
 * CheckoutCounterActivity carrying both values. Each route finishes this activity, and a null
 * parse result does nothing beyond closing the dialog.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.LogUtils;

class CourseOrderListener implements Response.Listener<String> {
    final CourseConfirmOrderActivity activity;

    CourseOrderListener(CourseConfirmOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        parseOrderResponse(response);
    }
    public void parseOrderResponse(final String response) {
        LogUtils.log(response);
        DialogUtils.dismissProgress();
        ResponseEntity<JsonObject> responseEntity = new Gson().fromJson(response, new CourseOrderTypeToken(this).getType());
        if(responseEntity!=null){
            if (responseEntity.isStatusSuccess()) {
                JsonObject dataInfo = responseEntity.getDataInfo().getSingleData();
                String orderNo = dataInfo.get("OrderCode").getAsString();
                double totalCop = dataInfo.get("PayOrderBalance").getAsDouble();
                // Only an exact zero counts as fully paid; a balance of 0.01 still goes to the
                // checkout screen.
                if (totalCop == 0) {
                    Intent intent = new Intent(activity, MyOrderActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    // An empty order code stops the checkout route, leaving the user on this
                    // screen with no message.
                    if (!TextUtils.isEmpty(orderNo)) {
                        Intent intent = new Intent(activity, CheckoutCounterActivity.class);
                        intent.putExtra("KEY_ORDER_NO", orderNo);
                        intent.putExtra("KEY_ORDER_BLANCE", totalCop);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            } else{
                // Only a non-success status reaches this line; successful responses never show the
                // server message.
                activity.showMessage(responseEntity.getMessage());
            }
        }
    }
}
