/*
 * Binds a subject row on the organization screen. Type 2 subjects show lesson count, class number
 * and start date with an enabled people count view, and type 1 subjects show fixed texts with that
 * view disabled. Name, price and teacher are set for every type.
 */
package com.drarivel.schome.activity;

import android.content.Context;

import com.drarivel.schome.R;
import com.drarivel.schome.entity.TrainSchoolSubjectEntity;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

class SubjectListAdapter extends BaseListAdapter<TrainSchoolSubjectEntity>
{
    final OrganizationActivity activity;

    SubjectListAdapter(OrganizationActivity activity, Context context, List list, int layoutId)
    {
        super(context, list, layoutId);
        this.activity = activity;
    }

	@Override
    public void convert(ViewHolder holder, TrainSchoolSubjectEntity subject, int position)
	{
		// For any type other than 1 or 2, class info, course type and the people count view keep
		// whatever state the row last had.
		if (subject.getSubjectType() == 2)
		{
		    // Only the first ten characters of the start date string are shown; a shorter or null
		    // string would throw here.
		    holder.setText(R.id.class_info_tv, subject.getCourseValues() + "\u8bfe\u6b21/" + subject.getClassNumber() + "\u4eba\u73ed/" + subject.getClassStartDate().substring(0, 10) + "\u5f00\u8bfe");
		    holder.setText(R.id.course_type_tv, "\u73ed\u8bfe");
		    holder.setEnabled(R.id.people_amount_tv, true);
		} else
		if (subject.getSubjectType() == 1)
		{
		    holder.setEnabled(R.id.people_amount_tv, false);
		    holder.setText(R.id.class_info_tv, "\u4e00\u5bf9\u4e00\u6559\u5b66");
		    holder.setText(R.id.course_type_tv, "\u4e00\u5bf9\u4e00\u8bfe\u7a0b");
		}
		// Every "|" is removed from the subject name, so "Math|Grade 3" shows as "MathGrade 3".
		holder.setText(R.id.class_name_tv, subject.getSubjectName().replace("|", ""));
		// The price is boxed as a Float for the yuan format resource, while the teacher line goes
		// through formatString with an empty argument array.
		holder.setText(R.id.class_price_tv, activity.formatString(R.string.yuan_format, new Object[] {
		    Float.valueOf(subject.getPrice())
		}));
		holder.setText(R.id.tech_name_tv, activity.formatString("\u8001\u5E08\uFF1A" + subject.getTeacherName(), new Object[0]));
	}
}
