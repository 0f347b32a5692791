/*
 * Handles the coupon-list response on the confirm-task screen: onResponse passes the raw JSON to
 * parseCouponResponse, which parses it with Gson through ConfirmTaskCouponTypeToken, stores the
 * list in the activity's coupons field and rewrites voucherText. A null parse result is ignored,
 * and a non-success status shows the server's message.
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

class ConfirmTaskCouponListener implements Response.Listener<String> {

    private final ConfirmTaskActivity activity;

    ConfirmTaskCouponListener(final ConfirmTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        parseCouponResponse(response);
    }

    public void parseCouponResponse(final String response) {
        LogUtils.log(response);
        ResponseEntity<CouponEntity> responseEntity = new Gson().fromJson(response, new ConfirmTaskCouponTypeToken(this).getType());
        if (responseEntity == null) {
            return;
        }
        if(responseEntity.isStatusSuccess()) {
            activity.coupons = responseEntity.DataInfo.getListData();
            if (activity.coupons!=null && activity.coupons.size() != 0) {
                activity.voucherText.setText("您有" +activity.coupons.size()+ "张代金券可用");
                // The red span must cover only the count digits, which start after the
                // two-character prefix; with 12 coupons len is 2, so characters 2 to 4 turn red.
                int len = String.valueOf(activity.coupons.size()).length();
                SpannableStringBuilder builder = new SpannableStringBuilder(activity.voucherText.getText().toString());
                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                builder.setSpan(span, 2, 2 + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.voucherText.setText(builder);
                // Both branches set an empty-string tag, so voucherText has a non-null tag after
                // any successful response, with or without coupons.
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
