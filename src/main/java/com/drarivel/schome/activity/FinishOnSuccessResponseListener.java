/*
 * Handles a server reply for OrderDetailActivity. On a success status it sets RESULT_OK and
 * finishes the activity. Every non-null reply, successful or not, then toasts the server message.
 */
package com.drarivel.schome.activity;

import android.app.Activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

class FinishOnSuccessResponseListener
        implements Response.Listener<String> {

    final OrderDetailActivity activity;

    FinishOnSuccessResponseListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        LogUtils.log(response);
        // An empty body parses to null and leaves the order as it was.
        ResponseEntity<?> responseEntity = new Gson()
                .fromJson(response, ResponseEntity.class);
        if (responseEntity == null) {
            return;
        }
        if (responseEntity.isStatusSuccess()) {
            // The result is set before finish() so that it goes back to the activity that started
            // this one.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        activity.showToast(responseEntity.getMessage());
    }
}
