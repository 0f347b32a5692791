/*
 * Records which course-time row the user tapped in TechDetailActivity and redraws the list so that
 * row alone shows as chosen.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;

import com.drarivel.schome.widget.BaseListAdapter;

class CourseTimeSelectListener implements AdapterView.OnItemClickListener {

    final TechDetailActivity activity;
    private final BaseListAdapter adapter;

    CourseTimeSelectListener(TechDetailActivity activity, BaseListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.selectedPosition = position;
        // Rebinding every row makes TechCourseTimeAdapter run convert again, enabling the new row
        // and disabling the old one.
        adapter.notifyDataSetChanged();
    }
}
