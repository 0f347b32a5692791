/*
 * Volley success callback for removing a favorite. It parses the server reply with Gson. On
 * success it removes the entity from the activity's teachers list, marks its position unchecked
 * and pushes the updated list to the adapter. It reloads from the server once the list is empty.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.FavTeacherEntity;
import com.drarivel.schome.entity.ResponseEntity;

class FavDeleteListener implements Response.Listener<String> {
	private final FavTeacherEntity entity;
	final FavoriteTeacherActivity activity;
	private final int position;

	FavDeleteListener(FavoriteTeacherActivity activity, FavTeacherEntity entity,
			int position) {
		this.activity = activity;
		this.entity = entity;
		this.position = position;
	}

	@Override
	public void onResponse(String response) {
		onUnfavoriteResponse(response);
	}

	public void onUnfavoriteResponse(String response) {
		ResponseEntity<Object> unfavorite = new Gson().fromJson(response,
				ResponseEntity.class);
		// The server's message is shown as a toast whether the removal succeeded or not. On
		// failure the local list is left untouched.
		if (unfavorite.isStatusSuccess()) {
			activity.teachers.remove(entity);
			activity.selectedMap.put(position, false);
			activity.adapter.updateItems(activity.teachers);
			// When the last favorite is removed, loadData runs to fetch the list again instead of
			// leaving an empty adapter.
			if (activity.teachers.isEmpty()) {
				activity.loadData();
			}
			activity.showToast(unfavorite.getMessage());
		} else {
			activity.showToast(unfavorite.getMessage());
		}
	}
}
