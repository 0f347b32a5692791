/*
 * Volley listener for the comment label request. It parses the JSON body into a response of
 * evaluation labels and stores the labels on the comment screen before asking that screen to
 * refresh; a non-success status shows the server's message as a toast instead.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.EvaluationLabelEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

import java.util.List;

class CommentLabelResponseListener implements Response.Listener<String> {

	final ParentUserCommentActivity activity;

	CommentLabelResponseListener(ParentUserCommentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(String json) {
		handleLabelResponse(json);
	}
	
	public void handleLabelResponse(String json) {
		LogUtils.log(json);

		// Gson returns null for empty input, and a null response is dropped without any message.
		ResponseEntity<EvaluationLabelEntity> response = new Gson().fromJson(
				json, new CommentLabelResponseToken(this).getType());
		if (response != null) {
			if (response.isStatusSuccess()) {
				List<EvaluationLabelEntity> labels = response.getDataInfo().getListData();
				if (labels != null) {
					// Both the flag and the labels are set before refreshListIfReady runs, so that
					// call sees both; a null label list changes nothing.
					activity.noMoreData = true;
					activity.setLabels(labels);
					activity.refreshListIfReady();
				}
			} else {
				activity.showToast(response.getMessage());
			}
		}
	}
}
