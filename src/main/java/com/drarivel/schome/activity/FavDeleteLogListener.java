/*
 * Volley success callback for deleting a favorite. It logs the raw reply, parses it with Gson as a
 * raw ResponseEntity and, on success, removes the entity from teachers, clears its selection and
 * updates the adapter. The steps match FavDeleteListener, but the toast is shown through
 * ToastUtils instead of the activity.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.FavTeacherEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.ToastUtils;

class FavDeleteLogListener implements Response.Listener<String> {

	private final FavTeacherEntity entity;
	private final int position;
	final FavoriteTeacherActivity activity;

	FavDeleteLogListener(FavoriteTeacherActivity activity, FavTeacherEntity entity, int position) {
		this.activity = activity;
		this.entity = entity;
		this.position = position;
	}

	@Override
	public void onResponse(String response) {
		onDeleteResponse(response);
	}

	public void onDeleteResponse(String response) {
		LogUtils.log(response);
		// Parsed as a raw ResponseEntity, so only the status and message are read.
		ResponseEntity unfavorite = new Gson().fromJson(response,
				ResponseEntity.class);
		// On success, the list changes before the toast; on failure, only the message is shown.
		if (unfavorite.isStatusSuccess()) {
			activity.teachers.remove(entity);
			activity.selectedMap.put(position, false);
			activity.adapter.updateItems(activity.teachers);
			// loadData runs when the removal empties the list.
			if (activity.teachers.isEmpty()) {
				activity.loadData();
			}
			ToastUtils.show(activity, unfavorite.getMessage());
		} else {
			ToastUtils.show(activity, unfavorite.getMessage());
		}
	}
}
