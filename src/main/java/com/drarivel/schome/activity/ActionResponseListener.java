/*
 * Handles the reply to an order action: it closes the progress dialog, logs and parses the reply
 * body, then makes the order screen reload its list.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.LogUtils;

class ActionResponseListener implements Response.Listener<String> {
	final MyOrderActivity activity;
	ActionResponseListener(MyOrderActivity activity) {
		this.activity = activity;
	}
    @Override  
    public void onResponse(String arg0) {
        handleResponse(arg0);  
    }  
  
    public void handleResponse(String response){
    	// Dismissed before parsing, so the dialog is already closed even if the body fails to
    	// parse.
    	DialogUtils.dismissProgress();
    	LogUtils.logError(response);
    	Gson gson = new Gson();
    	ResponseEntity entity = gson.fromJson(response,new RawResponseTypeToken(this).getType());
    	if(entity!=null){
    		// the status is not acted on; the order list is reloaded either way
    		entity.isStatusSuccess();
    	}
    	activity.loadOrders();
    }
}
