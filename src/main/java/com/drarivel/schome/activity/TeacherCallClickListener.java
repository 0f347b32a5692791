/*
 * Opens the call dialog for a teacher row. It prefers the school contact phone and falls back to
 * the teacher's mobile when that is empty.
 */
package com.drarivel.schome.activity;

import android.text.TextUtils;
import android.view.View;

import com.drarivel.schome.entity.TeacherEntity;

class TeacherCallClickListener implements View.OnClickListener {

	final HotListTeacherAdapter adapter;
	private final TeacherEntity teacher;

	TeacherCallClickListener(HotListTeacherAdapter adapter, TeacherEntity teacher) {
		this.adapter = adapter;
		this.teacher = teacher;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.showCallDialog(TextUtils.isEmpty(teacher.getTrainSchoolContactPhone()) ? teacher.getMobile()
				: teacher.getTrainSchoolContactPhone());
	}
}
