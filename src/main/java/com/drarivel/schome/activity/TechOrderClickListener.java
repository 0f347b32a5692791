/*
 * Turns the course and lesson time chosen in TechDetailActivity's dialog into a ClassDetailEntity.
 * It then opens CourseConfirmOrderActivity with that entity under KEY_CLASS_ENTITY. position picks
 * the course in orderCourses, and the activity's selectedPosition picks the time within that
 * course's list.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarivel.schome.entity.ClassDetailEntity;
import com.drarivel.schome.entity.TeacherDetailEntity;

class TechOrderClickListener implements View.OnClickListener {
    private final int position;
    final TechDetailActivity activity;

    TechOrderClickListener(TechDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A negative selectedPosition means no time has been chosen, so only a prompt is shown.
        if (activity.selectedPosition < 0) {
            activity.showToast("请选择课程");
        } else {
            Intent intent = new Intent(activity, CourseConfirmOrderActivity.class);
            TeacherDetailEntity.CourseList.CourseTimeItemListEntity course =
                    activity.orderCourses.get(position).getCourseTimeItemList().get(activity.selectedPosition);
            ClassDetailEntity classDetail = new ClassDetailEntity();
            classDetail.TeachFullName = activity.orderCourses.get(position).getTeachFullName();
            classDetail.TeachClassName = activity.orderCourses.get(position).getTeachClassName()
                    + course.getName();
            classDetail.Price = Float.valueOf(course.getUnitPrice());
            classDetail.TeacherCode = activity.teacherDetail.getTeacherCode();
            classDetail.SubjectType = activity.orderCourses.get(position).getSubjectType();
            classDetail.Id = activity.orderCourses.get(position).getId();
            classDetail.CourseValues = Long.valueOf(course.getNumber());
            // The total is unit price times lesson count: a price of 50 with number 10 gives 50.0
            // × 10 = 500.0.
            classDetail.TotalAmount = classDetail.Price * classDetail.CourseValues;
            classDetail.InsertClassType = 0;
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_CLASS_ENTITY", classDetail);
            intent.putExtras(bundle);
            activity.startActivity(intent);

            activity.courseDialog.dismiss();
            // Reset to -1 so the next dialog starts with no time chosen and no row enabled in
            // TechCourseTimeAdapter.
            activity.selectedPosition = -1;
            activity.courseDialog = null;
        }
    }
}
