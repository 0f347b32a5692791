/*
 * Handles the coupon response on the course confirm-order screen: the JSON is parsed with Gson via
 * CourseCouponTypeToken, the list is stored in the activity's coupons field, and voucherText shows
 * either the count of usable coupons or a no-coupons message. A null parse result does nothing,
 * and a non-success status shows the server message.
 */
package com.drarivel.schome.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.CouponEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

class CourseCouponListener implements Response.Listener<String> {

    private final CourseConfirmOrderActivity activity;
    CourseCouponListener(CourseConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        parseCouponResponse(response);
    }

    public void parseCouponResponse(final String response) {
        LogUtils.log(response);
        ResponseEntity<CouponEntity> responseEntity = new Gson().fromJson(response, new CourseCouponTypeToken(this).getType());
        if (responseEntity == null) {
            return;
        }
        if(responseEntity.isStatusSuccess()) {
            activity.coupons = responseEntity.DataInfo.getListData();
            if (activity.coupons!=null && activity.coupons.size() != 0) {
                activity.voucherText.setText("您有" +activity.coupons.size()+ "张代金券可用");
                // The span starts at index 2, just past the two-character prefix, and spans the
                // digit count; 3 coupons gives len 1, so only character 2 turns red.
                int len = String.valueOf(activity.coupons.size()).length();
                SpannableStringBuilder builder = new SpannableStringBuilder(activity.voucherText.getText().toString());
                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                builder.setSpan(span, 2, 2 + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.voucherText.setText(builder);
                // An empty-string tag is set in both branches, so the tag is non-null after any
                // successful response.
                activity.voucherText.setTag("");
            } else {
                activity.voucherText.setText("您暂无代金券");
                activity.voucherText.setTag("");
            }

        }else {
            activity.showMessage(responseEntity.getMessage());
        }
    }

}
