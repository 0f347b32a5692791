/*
 * Parses the reply to a coupon request and shows the server's message in both outcomes; only on a
 * success status does it also make the coupon screen reload its coupons.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;

class CouponResponseListener implements Response.Listener<String> {
	final MyCouponActivity activity;
	CouponResponseListener(MyCouponActivity activity) {
		this.activity = activity;
	}
    @Override  
    public void onResponse(String response) {
        handleResponse(response);  
    }  
  
    public void handleResponse(String response){
    	Gson gson = new Gson();
		ResponseEntity entity = gson.fromJson(response, ResponseEntity.class);
		if(entity.isStatusSuccess()){
			activity.showMessage(entity.getMessage());
			activity.loadCoupons();
		}else{
			activity.showMessage(entity.getMessage());
		}
    }
}
