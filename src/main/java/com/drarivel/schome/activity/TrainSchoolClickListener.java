/*
 * Opens OrganizationActivity for the teacher's training school. The school code is read from
 * teacherDetail at click time, and TeacherDetailLoadListener attaches this listener only when that
 * code is non-empty.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.view.View;

class TrainSchoolClickListener implements View.OnClickListener {
    final TeacherDetailLoadListener listener;

    TrainSchoolClickListener(TeacherDetailLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(listener.activity, OrganizationActivity.class);
        intent.putExtra("KEY_TRAIN_SCHOOL_CODE", listener.activity.teacherDetail.getTrainSchoolCode());
        listener.activity.startActivity(intent);
    }
}
