package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.CouponEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

import java.util.List;

/**
 * Parses the coupon list reply, shows one view per coupon and shows the total of their amounts.
 */
class CouponListResponseListener
    implements Response.Listener
{

    final MyCouponActivity activity;

    CouponListResponseListener(MyCouponActivity mycouponactivity)
    {
        activity = mycouponactivity;
    }

    @Override
    public void onResponse(Object obj)
    {
        showCoupons((String)obj);
    }

    public void showCoupons(String s)
    {
        LogUtils.log(s);
        // The TypeToken subclass keeps the generic type of the response for Gson.
        ResponseEntity responseentity = (ResponseEntity)(new Gson()).fromJson(s, (new CouponTypeToken(this)).getType());
        if(responseentity.isStatusSuccess())
        {
            List list = responseentity.DataInfo.getListData();
            // Shows the coupon count; an empty list shows 0.
            activity.couponNumText.setText((new StringBuilder("\u5171")).append(list.size()).append("\u5F20").toString());
            // Summed as a double, so two coupons of 5.5 and 3 show 8.5, and an empty list shows
            // 0.0.
            double d = 0.0D;
            for(CouponEntity couponentity : (List<CouponEntity>)list)
            {
                // Views are appended without clearing the container, so each response adds its
                // coupons after any already shown.
                activity.couponContainer.addView(activity.createCouponView(couponentity));
                d += couponentity.Amount;
            }

            activity.canSaveText.setText((new StringBuilder("\u603B\u5171\u53EF\u4E3A\u60A8\u8282\u7701\uFF1A")).append(d).append("\u5143").toString());
        } else
        {
            // On failure the server's message is shown and the coupon views are left as they were.
            activity.showMessage(responseentity.getMessage());
        }
    }
}
