/*
 * Fills MyCouponActivity's coupon screen from the server's JSON reply. The list is decoded with
 * Gson, and each coupon gets a view from the activity, which is appended to the container. The
 * count and the summed amount are written into two text views. A failed status shows the server's
 * message instead.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.CouponEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

import java.util.List;

class CouponListResponseListener
    implements Response.Listener<String>
{

    final MyCouponActivity activity;

    CouponListResponseListener(MyCouponActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response)
    {
        showCoupons(response);
    }

    public void showCoupons(String response)
    {
        LogUtils.log(response);
        ResponseEntity<CouponEntity> responseEntity = new Gson().fromJson(response, new CouponTypeToken(this).getType());
        if(responseEntity.isStatusSuccess())
        {
            List<CouponEntity> coupons = responseEntity.DataInfo.getListData();
            activity.couponNumText.setText("\u5171" + coupons.size() + "\u5F20");
            // Amounts are summed as a double and concatenated as is: for example, amounts 10 and
            // 5.5 give 15.5, and 10 and 5 give 15.0.
            double total = 0.0D;
            for(CouponEntity coupon : coupons)
            {
                activity.couponContainer.addView(activity.createCouponView(coupon));
                total += coupon.Amount;
            }

            activity.canSaveText.setText("\u603B\u5171\u53EF\u4E3A\u60A8\u8282\u7701\uFF1A" + total + "\u5143");
        } else
        {
            activity.showMessage(responseEntity.getMessage());
        }
    }
}
