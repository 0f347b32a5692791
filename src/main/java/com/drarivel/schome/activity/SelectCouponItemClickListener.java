/*
 * Returns the tapped coupon to the calling screen. The CouponEntity goes into a Bundle under
 * KEY_CLASS_ENTITY and the row position under positionId. The activity then finishes with
 * RESULT_OK.
 */
package com.drarivel.schome.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drarivel.schome.entity.CouponEntity;

class SelectCouponItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCouponActivity activity;

    SelectCouponItemClickListener(SelectCouponActivity selectCouponActivity) {
        this.activity = selectCouponActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        System.out.println("选择了优惠券");
        CouponEntity couponEntity = (CouponEntity) activity.couponListView.getAdapter()
                .getItem(position);

        Bundle bundle = new Bundle();
        // putSerializable needs CouponEntity to be Serializable.
        bundle.putSerializable("KEY_CLASS_ENTITY", couponEntity);
        Intent intent = new Intent();
        intent.putExtra("positionId", position);
        intent.putExtras(bundle);

        // The result must be set before finish() for the caller to receive it.
        activity.

                setResult(Activity.RESULT_OK, intent);

        activity.finish();
    }
}
