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

    final OrderDetailActivity activity;
    /**
     * Passed through unchanged to the activity's render step.
     */
    private final boolean checkBonus;

    OrderDetailResponseListener(OrderDetailActivity activity, boolean checkBonus) {
        this.activity = activity;
        this.checkBonus = checkBonus;
    }

    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        LogUtils.log(response);
        // An empty body makes Gson return null, which is shown as the no-data state.
        ResponseEntity<OrderDetailEntity> responseEntity = new Gson()
                .fromJson(response, new OrderDetailResponseType(this).getType());
        // The progress indicator is hidden before branching, so it goes away on both success and
        // failure.
        activity.hideProgress();
        if (responseEntity != null && responseEntity.isStatusSuccess()) {
            activity.orderDetail = responseEntity.DataInfo.getSingleData();
            activity.populateViews(checkBonus);
        } else {
            // An empty body or any non-success status passes the code 6 to the activity.
            activity.showStatus(6);
        }
    }
}
