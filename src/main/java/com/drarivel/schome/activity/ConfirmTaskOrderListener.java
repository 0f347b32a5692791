/*
 * Handles the confirm-task order-submission response: it logs the body, closes the shared progress
 * dialog, parses a ResponseEntity<JsonObject> and routes by the amount still to pay. A zero
 * balance opens MyOrderActivity; a non-zero balance with an order code opens
 * CheckoutCounterActivity with the code and balance; both routes finish this activity.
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

class ConfirmTaskOrderListener implements Response.Listener<String> {

    private final ConfirmTaskActivity activity;
    ConfirmTaskOrderListener(final ConfirmTaskActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        parseOrderResponse(response);
    }

    public void parseOrderResponse(final String response) {
            LogUtils.log(response);
            // Dismissed before parsing so the spinner closes even when the body is null or
            // unparseable.
            DialogUtils.dismissProgress();
            ResponseEntity<JsonObject> responseEntity = new Gson().fromJson(response, new ConfirmTaskOrderTypeToken(this).getType());
            if(responseEntity!=null){
                if (responseEntity.isStatusSuccess()) {
                    JsonObject dataInfo = responseEntity.getDataInfo().getSingleData();
                    String orderNo = dataInfo.get("OrderCode").getAsString();
                    double totalCop = dataInfo.get("PayOrderBalance").getAsDouble();
                    // Exact comparison with zero picks the already-paid route; for example a
                    // PayOrderBalance of 0.0 skips the checkout screen entirely.
                    if (totalCop == 0) {
                        Intent intent = new Intent(activity, MyOrderActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        return;
                    } else {
                        if (!TextUtils.isEmpty(orderNo)) {
                            Intent intent = new Intent(activity, CheckoutCounterActivity.class);
                            intent.putExtra("KEY_ORDER_NO", orderNo);
                            intent.putExtra("KEY_ORDER_BLANCE", totalCop);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                }
                // Reached for every non-null response except the zero-balance route, which returns
                // early, so the server message appears on failure and also on the checkout route.
                activity.showMessage(responseEntity.getMessage());
            }
    }

}
