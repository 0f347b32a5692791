/*
 * Calls a teacher when a row's call button is tapped: the school contact phone is preferred, and
 * the teacher's mobile is used when that phone is null or empty.
 */
package com.drarivel.schome.activity;

import android.text.TextUtils;
import android.view.View;

import com.drarivel.schome.entity.TeacherEntity;

class CallTeacherClickListener implements View.OnClickListener {
	private final TeacherEntity teacher;
	final NearbyTeacherAdapter owner;
	CallTeacherClickListener(NearbyTeacherAdapter owner, TeacherEntity teacher) {
		this.owner = owner;
		this.teacher = teacher;
	}

	@Override
	public void onClick(View v) {
		owner.activity.callTeacher(TextUtils.isEmpty(teacher.getTrainSchoolContactPhone()) ? teacher.getMobile()
				: teacher.getTrainSchoolContactPhone());
	}
}
