package com.drarivel.schome.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarivel.schome.entity.TeacherEntity;

/**
 * Opens the detail screen of the teacher that was tapped. Position 0 is the extra leading row, so
 * rows map to position - 1.
 */
class TeacherItemClickListener
implements AdapterView.OnItemClickListener
{
	final OrganizationActivity activity;

    TeacherItemClickListener(OrganizationActivity activity)
    {
        super();
    	this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Positions past the data size are ignored, which includes any trailing row.
        if (position != 0 && position <= activity.techAdapter.getDataList().size())
        {
            TeacherEntity teacher = activity.techAdapter.getItem(position - 1);
            Intent intent = new Intent(activity, TechDetailActivity.class);
            intent.putExtra("KEY_TEACHER_ID", teacher.getTeacherCode());
            activity.startActivity(intent);
        }
    }
}
