/*
 * Click handler for a search-result teacher's call button. It calls FindTechActivity's callPhone,
 * reached through the adapter, with the training school's contact phone. When that is null or
 * empty it falls back to the teacher's mobile number.
 */
package com.drarivel.schome.activity;

import android.text.TextUtils;
import android.view.View;

import com.drarivel.schome.entity.TeacherEntity;

class TeacherCallListener implements View.OnClickListener {

	private final TeacherEntity entity;
	
	final FindTechTeacherAdapter adapter;

	TeacherCallListener(FindTechTeacherAdapter adapter, TeacherEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// FindTechTeacherAdapter attaches this only when at least one number is non-empty, so the
		// fallback always has one number available.
		adapter.activity.callPhone(TextUtils
				.isEmpty(entity.getTrainSchoolContactPhone()) ? entity
				.getMobile() : entity.getTrainSchoolContactPhone());
	}
}
