/*
 * Order button handler for the course choice. If no course time is chosen, it shows a toast.
 * Otherwise it builds a ClassDetailEntity from the subject at itemPosition and the chosen course
 * time, opens the order confirmation screen with it, and then closes the dialog and resets the
 * selection. It depends on selectedClassIndex having been set by a tap on a course time row.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarivel.schome.entity.ClassDetailEntity;
import com.drarivel.schome.entity.TrainSchoolSubjectEntity;

class CourseOrderClickListener
implements android.view.View.OnClickListener
{
	final OrganizationActivity activity;
    private final int itemPosition;

    CourseOrderClickListener(OrganizationActivity activity, int itemPosition)
    {
        super();
    	this.activity = activity;
        this.itemPosition = itemPosition;
    }

    @Override
    public void onClick(View view)
    {
        // -1 is the nothing-chosen value, and it is also what this handler writes back after a
        // successful order.
        if (activity.selectedClassIndex < 0)
        {
            activity.showToast("\u8BF7\u9009\u62E9\u8BFE\u7A0B");
        } else
        {
            Intent intent = new Intent(activity, CourseConfirmOrderActivity.class);
            TrainSchoolSubjectEntity.CourseTimeItemList courseTime = activity.classSubjects.get(itemPosition).getCourseTimeItemList().get(activity.selectedClassIndex);
            ClassDetailEntity classDetail = new ClassDetailEntity();
            classDetail.TeachFullName = activity.classSubjects.get(itemPosition).getTeachFullName();
            // The course time's name is appended directly to the class name, so the confirmation
            // screen shows both in one string.
            classDetail.TeachClassName = activity.classSubjects.get(itemPosition).getTeachClassName() + courseTime.getName();
            classDetail.Price = Float.valueOf(courseTime.getUnitPrice());
            classDetail.TeacherCode = activity.classSubjects.get(itemPosition).getTeacherCode();
            classDetail.SubjectType = activity.classSubjects.get(itemPosition).getSubjectType();
            classDetail.Id = activity.classSubjects.get(itemPosition).getId();
            classDetail.CourseValues = Long.valueOf(courseTime.getNumber());
            // The total is the unit price times the lesson count; for example, 80.0 × 12 gives
            // 960.0.
            classDetail.TotalAmount = classDetail.Price * classDetail.CourseValues;
            classDetail.InsertClassType = 0;
            Bundle bundle = new Bundle();
            // The confirmation screen reads the entity from the "KEY_CLASS_ENTITY" extra.
            bundle.putSerializable("KEY_CLASS_ENTITY", classDetail);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // The dialog is dismissed and the selection reset only after the new screen has been
            // started, so a reopened dialog starts with no course chosen.
            activity.orderDialog.dismiss();
            activity.selectedClassIndex = -1;
            activity.orderDialog = null;
        }
    }
}
