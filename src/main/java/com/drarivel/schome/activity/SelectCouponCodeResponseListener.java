/*
 * Handles the coupon-code exchange reply. On success it shows the server message, reloads the
 * coupons and closes the add dialog. On failure it only shows the message and the dialog stays
 * open.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.CouponEntity;
import com.drarivel.schome.entity.ResponseEntity;

class SelectCouponCodeResponseListener implements Response.Listener<String> {

    final SelectCouponActivity activity;

    SelectCouponCodeResponseListener(SelectCouponActivity selectCouponActivity) {
        this.activity = selectCouponActivity;
    }

    public void onResponse(String response) {
        handleCodeResponse(response);
    }


    public void handleCodeResponse(final String result) {
        Gson gson = new Gson();
        // Parsed with the raw ResponseEntity class, so any data inside is not typed as
        // CouponEntity; only the status and message are read here.
        ResponseEntity<CouponEntity> responseEntity = gson.fromJson(result, ResponseEntity.class);

        // A null entity, as from an empty reply, ends with no toast.
        if (responseEntity == null) {
            return;
        }
        if (responseEntity.isStatusSuccess()) {
            activity.showToast(responseEntity.getMessage());
            activity.loadCoupons();
            activity.addCouponDialog.dismiss();
        } else {
            activity.showToast(responseEntity.getMessage());
        }
    }

}
