package com.drarivel.schome.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarivel.schome.entity.TeacherEntity;

/**
 * Opens the detail screen of the teacher that was tapped. Position 0 is the extra leading row, so
 * rows map to i - 1.
 */
class TeacherItemClickListener
implements AdapterView.OnItemClickListener
{
	final OrganizationActivity activity;

    TeacherItemClickListener(OrganizationActivity organizationactivity)
    {
        super();
    	activity = organizationactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Positions past the data size are ignored, which includes any trailing row.
        if (i != 0 && i <= activity.techAdapter.getDataList().size())
        {
            TeacherEntity teacherentity = (TeacherEntity)activity.techAdapter.getItem(i - 1);
            Intent intent = new Intent(activity, TechDetailActivity.class);
            intent.putExtra("KEY_TEACHER_ID", ((TeacherEntity)activity.techAdapter.getDataList().get(i - 1)).getTeacherCode());
            activity.startActivity(intent);
        }
    }
}
