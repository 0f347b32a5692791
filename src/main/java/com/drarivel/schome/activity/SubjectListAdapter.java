package com.drarivel.schome.activity;

import android.content.Context;

import com.drarivel.schome.R;
import com.drarivel.schome.entity.TrainSchoolSubjectEntity;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

/**
 * Renders one subject row, with the layout depending on its subject type.
 */
class SubjectListAdapter extends BaseListAdapter<TrainSchoolSubjectEntity>
{
    final OrganizationActivity activity;

    SubjectListAdapter(OrganizationActivity organizationactivity, Context context, List list, int i)
    {
        super(context, list, i);
        activity = organizationactivity;
    }

	@Override
    public void convert(ViewHolder viewholder, TrainSchoolSubjectEntity trainschoolsubjectentity, int i)
	{
		if (trainschoolsubjectentity.getSubjectType() == 2)
		{
		    // Uses the first 10 characters of the start date, so this throws when the date is null
		    // or shorter than 10 characters.
		    viewholder.setText(R.id.class_info_tv, (new StringBuilder(String.valueOf(trainschoolsubjectentity.getCourseValues()))).append("\u8bfe\u6b21/").append(trainschoolsubjectentity.getClassNumber()).append("\u4eba\u73ed/").append(trainschoolsubjectentity.getClassStartDate().substring(0, 10)).append("\u5f00\u8bfe").toString());
		    viewholder.setText(R.id.course_type_tv, "\u73ed\u8bfe");
		    viewholder.setEnabled(R.id.people_amount_tv, true);
		} else
		if (trainschoolsubjectentity.getSubjectType() == 1)
		{
		    // One-to-one courses show no people count, so that field is disabled.
		    viewholder.setEnabled(R.id.people_amount_tv, false);
		    viewholder.setText(R.id.class_info_tv, "\u4e00\u5bf9\u4e00\u6559\u5b66");
		    viewholder.setText(R.id.course_type_tv, "\u4e00\u5bf9\u4e00\u8bfe\u7a0b");
		}
		// Removes every "|" from the subject name before it is shown.
		viewholder.setText(R.id.class_name_tv, trainschoolsubjectentity.getSubjectName().replace("|", ""));
		viewholder.setText(R.id.class_price_tv, activity.formatString(R.string.yuan_format, new Object[] {
		    Float.valueOf(trainschoolsubjectentity.getPrice())
		}));
		// The teacher label is passed through formatString with no arguments; a '%' in the name
		// may upset that formatting.
		viewholder.setText(R.id.tech_name_tv, activity.formatString((new StringBuilder("\u8001\u5E08\uFF1A")).append(trainschoolsubjectentity.getTeacherName()).toString(), new Object[0]));
	}
}
