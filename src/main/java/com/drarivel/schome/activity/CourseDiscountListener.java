/*
 * Builds the discount rows on the course confirm-order screen: the logged JSON is parsed with Gson
 * through CourseDiscountTypeToken, and each entry's ActivityName becomes a styled TextView
 * appended to discountLayout, with one placeholder row when the list is null or empty. A null
 * parse result returns early, and a non-success status shows the server message.
 */
package com.drarivel.schome.activity;

import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.R;
import com.drarivel.schome.entity.DiscountEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

import java.util.List;

class CourseDiscountListener implements Response.Listener<String> {
    final CourseConfirmOrderActivity activity;

    CourseDiscountListener(CourseConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        parseDiscountResponse(response);
    }
    public void parseDiscountResponse(final String response) {
        LogUtils.log(response);
        ResponseEntity<DiscountEntity> responseEntity = new Gson().fromJson(response, new CourseDiscountTypeToken(this).getType());
        if (responseEntity == null) {
            return;
        }
        if(responseEntity.isStatusSuccess()) {
            List<DiscountEntity> data = responseEntity.DataInfo.getListData();
            if(data!=null && data.size()!=0){
                // Views are appended without clearing discountLayout first, so repeated successful
                // responses stack their rows.
                for(int i =0;i< data.size();i++){
                    DiscountEntity discountInfo = data.get(i);
                    TextView tv = new TextView(activity);
                    tv.setTextAppearance(activity, R.style.confirm_task_tv);
                    tv.setText(discountInfo.ActivityName);
                    activity.discountLayout.addView(tv);
                }
            }else{
                // The placeholder uses the same style as real rows so the empty state fits the
                // layout.
                TextView tv = new TextView(activity);
                tv.setTextAppearance(activity, R.style.confirm_task_tv);
                tv.setText("没有优惠活动");
                activity.discountLayout.addView(tv);
            }

        }else {
            activity.showMessage(responseEntity.getMessage());
        }
    }

}
