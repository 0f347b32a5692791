package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

/**
 * Handles the appraisal submission result and reloads the order on success.
 */
class AppraiseResponseListener
        implements Response.Listener<String> {

    final OrderDetailActivity outer;

    AppraiseResponseListener(OrderDetailActivity orderdetailactivity) {
        outer = orderdetailactivity;
    }

    public void onResponse(String s) {
        handleResponse(s);
    }

    public void handleResponse(String s) {
        LogUtils.log(s);
        ResponseEntity responseentity = (ResponseEntity) (new Gson())
                .fromJson(s, (new AppraiseResponseType(this)).getType());
        if (responseentity == null) {
            return;
        }
        if (responseentity.isStatusSuccess()) {
            // The appraisal dialog is closed only on success, so on failure the user can retry.
            outer.appraiseDialog.dismiss();
            outer.showToast(responseentity.getMessage());
            outer.loadOrderDetail(false);
            return;
        } else {
            outer.showToast(responseentity.getMessage());
            return;
        }
    }
}
