package com.drarivel.schome.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;

import java.util.List;

/**
 * Handles a failed teacher-list request. The list is shown again with its current items, the
 * refresh indicator stops and a network error is reported.
 */
class HotListErrorListener implements Response.ErrorListener {

	final HotListActivity activity;
	private final List items;

	HotListErrorListener(HotListActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.pullListView.setVisibility(View.VISIBLE);
		activity.noDataView.setVisibility(View.GONE);
		activity.finishRefresh();
		activity.teacherAdapter.setData(items);
		activity.showMessage(R.string.net_error);

		// An empty list on a pull-down refresh switches to the no-data view. A failed load-more
		// keeps the existing rows.
		if (activity.isRefresh && items.size() == 0) {
			activity.pullListView.setVisibility(View.GONE);
			activity.noDataView.setVisibility(View.VISIBLE);
		}
	}
}
