/*
 * Fills the confirm-task screen's discountLayout from the discount response: the JSON is parsed
 * with Gson through ConfirmTaskDiscountTypeToken, then one styled TextView per entry is appended,
 * or a single placeholder row when the list is null or empty. A null parse result returns
 * silently, and a non-success status shows the server message.
 */
package com.drarivel.schome.activity;

import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.R;
import com.drarivel.schome.entity.DiscountEntity;
import com.drarivel.schome.entity.ResponseEntity;

import java.util.List;

class ConfirmTaskDiscountListener implements Response.Listener<String> {

    private final ConfirmTaskActivity activity;

    ConfirmTaskDiscountListener(final ConfirmTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        parseDiscountResponse(response);
    }

    public void parseDiscountResponse(final String response) {
        ResponseEntity<DiscountEntity> responseEntity = new Gson().fromJson(response, new ConfirmTaskDiscountTypeToken(this).getType());
        if (responseEntity == null) {
            return;
        }
        if(responseEntity.isStatusSuccess()) {
            List<DiscountEntity> data = responseEntity.DataInfo.getListData();
            if(data!=null && data.size()!=0){
                // Rows are only appended and the layout is not cleared here, so a second
                // successful response adds a second set of rows.
                for(int i =0;i< data.size();i++){
                    DiscountEntity discountInfo = data.get(i);
                    TextView tv = new TextView(activity);
                    // List rows and the placeholder share the confirm_task_tv style so both look
                    // the same.
                    tv.setTextAppearance(activity, R.style.confirm_task_tv);
                    tv.setText(discountInfo.ActivityName);
                    activity.discountLayout.addView(tv);
                }
            }else{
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
