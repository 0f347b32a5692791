/*
 * Volley error callback for the course discount request; every failure shows the same fixed
 * discount-fetch-failed message through the activity.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CourseDiscountErrorListener implements Response.ErrorListener {
    final CourseConfirmOrderActivity activity;
    CourseDiscountErrorListener(CourseConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showMessage("获取优惠活动失败");
    }
}
