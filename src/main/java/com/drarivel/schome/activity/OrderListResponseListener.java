package com.drarivel.schome.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.MyOrderEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

class OrderListResponseListener implements Response.Listener<String> {
	final MyOrderActivity activity;
	OrderListResponseListener(MyOrderActivity activity) {
		this.activity = activity;
	}
    @Override  
    public void onResponse(String response) {
        handleResponse(response);  
    }  
  
    /**
     * A null or empty list shows the no-data text; a failed status also shows it and the server
     * message. The refresh is completed on every path, an empty body too.
     */
    public void handleResponse(String response){
    	LogUtils.log(response);
    	Gson gson = new Gson();
    	ResponseEntity<MyOrderEntity> entity = gson.fromJson(response,new OrderListTypeToken(this).getType());
    	if(entity==null){
    		activity.orderList.onRefreshComplete();
    		return;
    	}
    	if(entity.isStatusSuccess()){
    		activity.cachedOrders = entity.DataInfo.getListData();
    		activity.refreshAdapter();
    		if(activity.orders==null||activity.orders.size()==0){
    			activity.noDataText.setVisibility(View.VISIBLE);
    		}else{
    			activity.noDataText.setVisibility(View.GONE);
    		}
    		activity.orderAdapter.setData(activity.orders);
    		activity.orderList.onRefreshComplete();
    	}else{
    		activity.noDataText.setVisibility(View.VISIBLE);
    		activity.orderList.onRefreshComplete();
    		activity.showMessage(entity.getMessage());
    	}
    }
}
