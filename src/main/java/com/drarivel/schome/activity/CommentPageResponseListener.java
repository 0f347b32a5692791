/*
 * Volley listener for one page of parent comments. It parses the JSON, advances the activity's
 * page counter, and then either replaces the comment list (reload) or appends to it (next page).
 * Whenever the list is not handed to refreshListIfReady, it ends the pull-to-refresh animation
 * itself; this includes parse failure, an error status and a missing list.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.EvaluationEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

import java.util.List;

class CommentPageResponseListener implements Response.Listener<String> {

	@Override
	public void onResponse(String json) {
		handleCommentResponse(json);
	}

	public void handleCommentResponse(String json) {
		LogUtils.log(json);

		// This records whether this handler must stop the refresh spinner itself; only the replace
		// path leaves that to the activity.
		boolean needFinishRefresh = false;
		ResponseEntity<EvaluationEntity> response = new Gson().fromJson(json,
				new CommentPageResponseToken(this).getType());
		if (response != null) {
			if (response.isStatusSuccess()) {
				List<EvaluationEntity> comments = response.getDataInfo()
						.getListData();
				if (comments != null) {
					// pageSize receives the total page count from the response's page info, not
					// the number of rows.
					activity.pageSize = response.getDataInfo().getPageInfo()
							.getTotalPage();
					activity.currentPage++;
					activity.loading = true;
					// replaceData is fixed when the listener is built for a request. The replace
					// path swaps in the new list object and lets refreshListIfReady rebuild the
					// view, while the append path adds to the existing list in place and only
					// notifies the adapter.
					if (replaceData) {
						activity.evaluations = comments;
						activity.refreshListIfReady();
					} else {
						activity.evaluations.addAll(comments);
						activity.commentAdapter.notifyDataSetChanged();
						needFinishRefresh = true;
					}
				} else {
					needFinishRefresh = true;
				}
			} else {
				activity.showToast(response.getMessage());
				needFinishRefresh = true;
			}
		} else {
			needFinishRefresh = true;
		}

		if (needFinishRefresh) {
			activity.commentListView.onRefreshComplete();
		}
	}

	final ParentUserCommentActivity activity;
	private final boolean replaceData;

	CommentPageResponseListener(ParentUserCommentActivity activity,
			boolean replaceData) {
		super();
		this.activity = activity;
		this.replaceData = replaceData;
	}
}
