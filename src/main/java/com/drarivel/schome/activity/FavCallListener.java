/*
 * Click handler for a teacher favorite's call button. It asks FavoriteTeacherActivity, reached
 * through the adapter, to call the training school's contact phone. When that phone is null or
 * empty it uses the teacher's mobile number instead.
 */
package com.drarivel.schome.activity;

import android.text.TextUtils;
import android.view.View;

import com.drarivel.schome.entity.FavTeacherEntity;

class FavCallListener implements View.OnClickListener {

	private final FavTeacherEntity entity;
	final FavTeacherAdapter adapter;

	FavCallListener(FavTeacherAdapter adapter, FavTeacherEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// FavTeacherAdapter attaches this listener only when at least one of the two numbers is
		// non-empty.
		adapter.activity.callPhone(TextUtils
				.isEmpty(entity.TrainSchoolContactPhone) ? entity.Mobile
				: entity.TrainSchoolContactPhone);
	}
}
