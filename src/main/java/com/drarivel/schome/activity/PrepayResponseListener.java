/*
 * Volley listener for the WeChat prepay request. It logs the reply, closes the progress dialog and
 * parses it with Gson. On success with a prepay entity, it records the order number as pending and
 * copies the prepay fields, including the signature, into a PayReq. It then sends the request
 * through the activity's WeChat API and shows the payment result dialog. On failure it shows the
 * server message.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.drarivel.schome.entity.PrepayEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.UserUtils;

/**
 * 获取微信预付单回调
 */
class PrepayResponseListener implements Response.Listener<String> {
  final CheckoutCounterActivity activity;

  PrepayResponseListener(CheckoutCounterActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onResponse(String arg0) {
    this.handlePrepayResponse(arg0);
  }
  
  public void handlePrepayResponse(String data) {
    LogUtils.log(data);
    DialogUtils.dismissProgress();
    Gson gson = new Gson();
    ResponseEntity<PrepayEntity> dataPrepay = gson.fromJson(data, new PrepayResponseType(this).getType());
    if (dataPrepay != null) {
        if (dataPrepay.isStatusSuccess()) {
        	PrepayEntity prepayEntity = dataPrepay.getDataInfo().getSingleData();
            // A successful reply without data sends no request and opens no result dialog.
            if (prepayEntity != null) {
            	UserUtils.pendingOrderCode = activity.orderNo;
	          	PayReq req = new PayReq();
	          	req.appId = prepayEntity.getAppid();
	          	req.partnerId = prepayEntity.getPartnerid();
	          	req.prepayId = prepayEntity.getPrepayid();
	          	req.nonceStr = prepayEntity.getNoncestr();
	          	req.timeStamp = prepayEntity.getTimestamp();
	          	req.packageValue = prepayEntity.getPackage();
	          	req.sign = prepayEntity.getSign();
	          	req.extData = "app data"; 
	          	activity.wxApi.sendReq(req);
	          	// The result dialog opens as soon as sendReq returns, not when the payment itself
	          	// ends.
	          	activity.showPayResultDialog();
            }
        }else {
        	activity.showToast(dataPrepay.getMessage());
        }
    }
  }
}
