package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarivel.schome.entity.ClassDetailEntity;
import com.drarivel.schome.entity.TrainSchoolSubjectEntity;

/**
 * Builds the order for the chosen course time of the subject at itemPosition and opens the confirm
 * screen.
 */
class CourseOrderClickListener
implements android.view.View.OnClickListener
{
	final OrganizationActivity activity;
    private final int itemPosition;

    CourseOrderClickListener(OrganizationActivity organizationactivity, int i)
    {
        super();
    	activity = organizationactivity;
        itemPosition = i;
    }

    @Override
    public void onClick(View view)
    {
        // A negative index means no course time is chosen yet, so the user is told to pick one and
        // nothing opens.
        if (activity.selectedClassIndex < 0)
        {
            activity.showToast("\u8BF7\u9009\u62E9\u8BFE\u7A0B");
        } else
        {
            Intent intent = new Intent(activity, CourseConfirmOrderActivity.class);
            TrainSchoolSubjectEntity.CourseTimeItemList coursetimeitemlist = (TrainSchoolSubjectEntity.CourseTimeItemList)((TrainSchoolSubjectEntity)activity.classSubjects.get(itemPosition)).getCourseTimeItemList().get(activity.selectedClassIndex);
            ClassDetailEntity classdetailentity = new ClassDetailEntity();
            classdetailentity.TeachFullName = ((TrainSchoolSubjectEntity)activity.classSubjects.get(itemPosition)).getTeachFullName();
            // The class name is the subject's class name followed by the course-time name.
            classdetailentity.TeachClassName = (new StringBuilder(String.valueOf(((TrainSchoolSubjectEntity)activity.classSubjects.get(itemPosition)).getTeachClassName()))).append(coursetimeitemlist.getName()).toString();
            classdetailentity.Price = Float.valueOf(coursetimeitemlist.getUnitPrice());
            classdetailentity.TeacherCode = ((TrainSchoolSubjectEntity)activity.classSubjects.get(itemPosition)).getTeacherCode();
            classdetailentity.SubjectType = ((TrainSchoolSubjectEntity)activity.classSubjects.get(itemPosition)).getSubjectType();
            classdetailentity.Id = ((TrainSchoolSubjectEntity)activity.classSubjects.get(itemPosition)).getId();
            classdetailentity.CourseValues = Long.valueOf(coursetimeitemlist.getNumber());
            // The total is unit price times lesson count. For example, 50.0 times 10 lessons gives
            // 500.0.
            classdetailentity.TotalAmount = classdetailentity.Price * classdetailentity.CourseValues;
            classdetailentity.InsertClassType = 0;
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_CLASS_ENTITY", classdetailentity);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // The dialog is dismissed before it is dropped, and the index is reset to -1 so the
            // next dialog starts with nothing chosen.
            activity.orderDialog.dismiss();
            activity.selectedClassIndex = -1;
            activity.orderDialog = null;
        }
    }
}
