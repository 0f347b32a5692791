/*
 * Parses the coupon-list reply with SelectCouponTypeToken. On success it passes the list from
 * DataInfo to showCoupons. A failure shows the server message, and a null entity does nothing.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.CouponEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

import java.util.List;

class SelectCouponResponseListener implements Response.Listener<String> {

    final SelectCouponActivity activity;

    SelectCouponResponseListener(SelectCouponActivity selectCouponActivity) {
        this.activity = selectCouponActivity;
    }

    public void onResponse(String response) {
        handleCouponResponse(response);
    }

    public void handleCouponResponse(final String result) {

        // The raw reply is logged before parsing, so it appears even when parsing fails.
        LogUtils.log(result);
        Gson gson = new Gson();
        ResponseEntity<CouponEntity> responseEntity = gson.fromJson(result,
                new SelectCouponTypeToken(this).getType());

        if (responseEntity == null) {
            return;
        }
        if (responseEntity.isStatusSuccess()) {
            // The coupons come from DataInfo.getListData(), not from the entity itself.
            List<CouponEntity> coupons = responseEntity.DataInfo.getListData();
            activity.showCoupons(coupons);
        } else {
            activity.showToast(responseEntity.getMessage());
        }
    }
}
