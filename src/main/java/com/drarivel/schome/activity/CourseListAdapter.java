/*
 * Binds rows for the courses that TeacherDetailLoadListener puts in orderCourses (subject type 1).
 * Each row shows the full name with pipes removed followed by the class name, and the price after
 * a fixed one-character prefix.
 */
package com.drarivel.schome.activity;

import android.content.Context;

import com.drarivel.schome.R;
import com.drarivel.schome.entity.TeacherDetailEntity;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

class CourseListAdapter extends BaseListAdapter<TeacherDetailEntity.CourseList> {
	final TechDetailActivity activity;

	CourseListAdapter(TechDetailActivity activity, Context ctx, List datas, int layoutId) {
		super(ctx, datas, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder vh, TeacherDetailEntity.CourseList data, int pos) {
		vh.setText(R.id.course_list_item_subjectname, data.getTeachFullName().replace("|", "") + data.getTeachClassName());
		vh.setText(R.id.course_list_item_allprice, "\uFFE5" + data.getPrice());
	}
}
