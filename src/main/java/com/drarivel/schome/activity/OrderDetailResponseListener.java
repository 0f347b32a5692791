package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.OrderDetailEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

/**
 * Parses an order detail response and either renders the order or reports an error state to the
 * activity.
 */
class OrderDetailResponseListener
        implements Response.Listener<String> {

    final OrderDetailActivity outer;
    /**
     * Passed through unchanged to the activity's render step.
     */
    private final boolean flag;

    OrderDetailResponseListener(OrderDetailActivity orderdetailactivity, boolean flag) {
        outer = orderdetailactivity;
        this.flag = flag;
    }

    public void onResponse(String s) {
        handleResponse(s);
    }

    public void handleResponse(String s) {
        LogUtils.log(s);
        // An empty body makes Gson return null, which is shown as the no-data state.
        ResponseEntity responseentity = (ResponseEntity) (new Gson())
                .fromJson(s, (new OrderDetailResponseType(this)).getType());
        // The progress indicator is hidden before branching, so it goes away on both success and
        // failure.
        outer.hideProgress();
        if (responseentity != null && responseentity.isStatusSuccess()) {
            outer.orderDetail = (OrderDetailEntity) responseentity.DataInfo.getSingleData();
            outer.populateViews(flag);
        } else {
            // An empty body or any non-success status passes the code 6 to the activity.
            outer.showStatus(6);
        }
    }
}
