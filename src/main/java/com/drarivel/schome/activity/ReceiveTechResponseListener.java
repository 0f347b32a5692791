/*
 * Turns the reply for the teacher task list into adapter data. The JSON envelope is parsed with
 * Gson; a successful list goes to the adapter, and a failure shows the server's message.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TaskResponseEntity;
import com.drarivel.schome.utils.LogUtils;

import java.util.List;

class ReceiveTechResponseListener implements Response.Listener<String>{

	final ReceiveTechActivity activity;
	
	ReceiveTechResponseListener(ReceiveTechActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}

	/**
	 * Logs the raw body, then ends the list's refresh before parsing, so it runs even when parsing
	 * yields null.
	 */
	public void handleResponse(String response){
		LogUtils.log(response);
		activity.listView.onRefreshComplete();
		Gson gson = new Gson();
		ResponseEntity<TaskResponseEntity> result = gson.fromJson(response, new ReceiveTechResponseType(this).getType());
		// A null parse result, e.g. from an empty body, shows nothing and leaves the list
		// unchanged.
		if (result != null){
			if (result.isStatusSuccess()){
				List<TaskResponseEntity> list = result.getDataInfo().getListData();
				// A successful reply with a null list keeps the current rows.
				if (list != null){
					activity.adapter.setData(list);
				}
			} else {
				activity.showMessage(result.getMessage());
			}
		}
	}

}
