package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;

import com.drarivel.schome.widget.BaseListAdapter;

/**
 * Tapping a course-time row records its position as the selected class and redraws the list, so
 * the enabled state moves to that row.
 */
class CourseItemClickListener
implements AdapterView.OnItemClickListener
{
	final OrganizationActivity activity;
    private final BaseListAdapter adapter;

    CourseItemClickListener(OrganizationActivity organizationactivity, BaseListAdapter baselistadapter)
    {
        super();
    	activity = organizationactivity;
        adapter = baselistadapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.selectedClassIndex = i;
        adapter.notifyDataSetChanged();
    }
}
