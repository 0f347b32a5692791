/*
 * Volley error callback for the confirm-task coupon request; any failure, network or server, just
 * shows a fixed coupon-fetch-failed message through the activity.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ConfirmTaskCouponErrorListener implements Response.ErrorListener {
    final ConfirmTaskActivity activity;
    ConfirmTaskCouponErrorListener(ConfirmTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showMessage("获取代金券失败");
    }
}
