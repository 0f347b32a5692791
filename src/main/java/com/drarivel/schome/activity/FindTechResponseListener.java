/*
 * Volley callback for one page of the teacher search in FindTechActivity. Gson parses the reply
 * into ResponseEntity<TeacherEntity> using FindTechTypeToken, and the pull-to-refresh indicator is
 * then stopped. A refresh replaces the adapter's items and an older page is appended. Each
 * non-empty page updates the activity's total page count and advances pageIndex, so the next load
 * asks for the following page.
 */
package com.drarivel.schome.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TeacherEntity;
import com.drarivel.schome.utils.LogUtils;

import java.util.List;

class FindTechResponseListener implements Response.Listener<String> {

	private final boolean refresh;
	
	final FindTechActivity activity;

	FindTechResponseListener(FindTechActivity activity, boolean refresh){
		this.activity = activity;
		this.refresh = refresh;
	}
	@Override
	public void onResponse(String response) {
		handleListResponse(response);
	}

	@SuppressWarnings("unchecked")
	public void handleListResponse(String response) {

		LogUtils.log(response);

		ResponseEntity<TeacherEntity> data = null;
		// The anonymous-style TypeToken subclass keeps the generic parameter TeacherEntity, which
		// a plain ResponseEntity.class would lose.
		data = new Gson().fromJson(response,
				new FindTechTypeToken(this).getType());

		// On a successful refresh the empty-state view is shown first and is only switched back
		// to the list once non-empty data arrives; a failed reply keeps the list as it is.
		if (refresh && data != null && data.isStatusSuccess()) {
			activity.noDataTv.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		}

		// Stopping the refresh indicator comes before any branch, so it runs for null, failed and
		// empty replies too.
		activity.stopRefresh();
		if (data != null) {
			if (data.isStatusSuccess()) {

				List<TeacherEntity> teachers = data.getDataInfo().getListData();	
				// An empty page returns early, so pageIndex and pageSize stay as they were and the
				// second log call is skipped. On a refresh, the adapter is told it has an empty
				// page, and the empty-state view set above stays shown.
				if(teachers.size() == 0){
					if (refresh) activity.teacherAdapter.onEmptyPage();
					return;
				}
				// pageSize is taken from the server's total page count on each successful
				// non-empty page.
				activity.pageSize = data.getDataInfo().getPageInfo()
						.getTotalPage();
				activity.pageIndex++;
				if (refresh) {
					activity.teacherAdapter.setItems(teachers);
					activity.noDataTv.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
				} else {
					activity.teacherAdapter.addItems(teachers);
				}
			}

		} 
		LogUtils.log(response);
	}
}
