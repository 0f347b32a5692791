/*
 * Handles the server reply to posting a task. It hides the progress dialog, parses the JSON
 * envelope and shows its message; on success it also moves on to TaskManageActivity.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.DialogUtils;

class PostTaskResponseListener implements Response.Listener<String>{

	final PostTaskActivity activity;
	
	PostTaskResponseListener(PostTaskActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}

	public void handleResponse(String response){
		DialogUtils.dismissProgress();
		Gson gson = new Gson();
		// The TypeToken subclass carries the generic type, so Gson builds a
		// ResponseEntity<Object>. A null result, e.g. from an empty body, shows nothing.
		ResponseEntity<Object> result = gson.fromJson(response, new PostTaskResponseType(this).getType());
		if (result != null){
			if (result.isStatusSuccess()){
				activity.showMessage(result.getMessage());
				activity.openActivity(TaskManageActivity.class, true);
			} else {
				activity.showMessage(result.getMessage());
			}
		}
	}
}
