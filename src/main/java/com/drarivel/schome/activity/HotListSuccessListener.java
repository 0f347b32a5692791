/*
 * Parses a teacher-list response and merges it into the shared items list that the adapter
 * displays. On a successful status, a refresh replaces the items and a load-more appends them.
 * Whatever the status, the list view is shown again. An empty result on a refresh switches to the
 * no-data view.
 */
package com.drarivel.schome.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.R;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TeacherEntity;
import com.drarivel.schome.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

class HotListSuccessListener implements Response.Listener<String> {

	final HotListActivity activity;
	/**
	 * The same list instance is given to the adapter, so clearing or appending here changes what
	 * is displayed.
	 */
	private final List items;
	private final String keyword;

	HotListSuccessListener(HotListActivity activity, String keyword, List items) {
		this.activity = activity;
		this.keyword = keyword;
		this.items = items;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.log(response);
		activity.finishRefresh();

		ResponseEntity<TeacherEntity> result = new Gson().fromJson(response, new HotListResponseType(this)
				.getType());
		activity.pullListView.setVisibility(View.VISIBLE);
		activity.noDataView.setVisibility(View.GONE);

		if (result != null && result.isStatusSuccess()) {
			List<TeacherEntity> list = result.DataInfo.getListData() != null ? result.DataInfo.getListData() : new ArrayList<TeacherEntity>();
			if (list != null && list.size() != 0) {
				// Only a non-empty page advances the page counter for this keyword. An empty one
				// shows the no-more-data message instead.
				activity.incrementPage(keyword);
			} else {
				activity.showMessage(R.string.no_more_data);
			}

			// A refresh replaces the items; a load-more appends. A missing list counts as empty.
			if (activity.isRefresh) {
				items.clear();
				items.addAll(list);
			} else {
				items.addAll(list);
			}
			activity.teacherAdapter.setData(items);

		}
		if (activity.isRefresh && items.size() == 0) {
			activity.pullListView.setVisibility(View.GONE);
			activity.noDataView.setVisibility(View.VISIBLE);
		}
	}
}
