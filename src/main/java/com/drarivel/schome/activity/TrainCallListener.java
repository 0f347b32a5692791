/*
 * Click handler for a training favorite's call button. It asks FavoriteTeacherActivity, through
 * the adapter, to call the training school's contact phone, with no fallback number.
 */
package com.drarivel.schome.activity;

import android.view.View;

import com.drarivel.schome.entity.FavTeacherEntity;

class TrainCallListener implements View.OnClickListener {

	private final FavTeacherEntity entity;

	final FavTeacherAdapter adapter;

	TrainCallListener(FavTeacherAdapter adapter, FavTeacherEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// The adapter attaches this listener even when the contact phone is empty. In that case it
		// marks the button unselected.
		adapter.activity.callPhone(entity.TrainSchoolContactPhone);
	}
}
