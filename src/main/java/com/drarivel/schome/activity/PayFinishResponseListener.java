/*
 * Volley listener for the payment-finished request. It first dismisses the shared progress dialog,
 * then logs the reply and parses it with Gson. On success it shows the returned activity message
 * as a toast, but only when that message is non-empty; on failure it shows the server message.
 */
package com.drarivel.schome.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.PayFinish;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.LogUtils;

/**
 * 微信支付完成回调
 */
class PayFinishResponseListener implements Response.Listener<String> {
  final CheckoutCounterActivity activity;

  PayFinishResponseListener(CheckoutCounterActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onResponse(String arg0) {
    this.handlePayFinishResponse(arg0);
  }
  
  public void handlePayFinishResponse(String data) {
    DialogUtils.dismissProgress();
    LogUtils.log(data);
    Gson gson = new Gson();
    ResponseEntity<PayFinish> dataPayFinish = gson.fromJson(data, new PayFinishResponseType(this).getType());
    // A null parse result, as from an empty body, shows nothing at all.
    if (dataPayFinish != null) {
        if (dataPayFinish.isStatusSuccess()) {
        	PayFinish finish = dataPayFinish.getDataInfo().getSingleData();
        	String alertMsg = finish.ActivityMsg;
        	if(!TextUtils.isEmpty(alertMsg))
        	  	activity.showToast(alertMsg);
        }else {
        	activity.showToast(dataPayFinish.getMessage());
        }
    }
  }
}
