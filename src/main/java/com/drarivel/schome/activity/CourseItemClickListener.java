/*
 * Records the tapped course time row as the activity's selected class index and redraws the
 * adapter, so rows that bind from that index update. The order button later reads the same index.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;

import com.drarivel.schome.widget.BaseListAdapter;

class CourseItemClickListener
implements AdapterView.OnItemClickListener
{
	final OrganizationActivity activity;
    private final BaseListAdapter adapter;

    CourseItemClickListener(OrganizationActivity activity, BaseListAdapter adapter)
    {
        super();
    	this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.selectedClassIndex = position;
        adapter.notifyDataSetChanged();
    }
}
