/*
 * Binds each CouponEntity to a coupon list row for SelectCouponActivity, writing the amount,
 * title, minimum order and expiry date into four text views.
 */
package com.drarivel.schome.activity;

import android.content.Context;

import com.drarivel.schome.R;
import com.drarivel.schome.entity.CouponEntity;
import com.drarivel.schome.utils.DateUtils;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

class CouponAdapter extends
        BaseListAdapter<CouponEntity> {

    final SelectCouponActivity activity;

    CouponAdapter(SelectCouponActivity selectCouponActivity, Context context, List<CouponEntity> list,
                  int resLayout) {
        super(context, list, resLayout);
        this.activity = selectCouponActivity;
    }

    @Override
    public void convert(ViewHolder holder, CouponEntity coupon, int position) {
        // Amount is joined to the currency sign as is, with no number formatting, so an Amount of
        // 20 shows as ￥20.
        holder.setText(R.id.coupon_money_tv, "￥"
                + coupon.Amount);
        holder.setText(R.id.coupon_title_tv, coupon.Title);
        holder.setText(R.id.coupon_condition_tv, "满"
                + coupon.OrderAmount + "使用");
        // The date's display format comes entirely from DateUtils.formatDate.
        holder.setText(R.id.coupon_date_tv, "有效期至："
                + DateUtils.formatDate(coupon.Deadline));
    }
}
