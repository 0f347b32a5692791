/*
 * Binds TechDetailActivity's course-time rows, each showing its lesson count, name and unit price
 * on one line. Only the row whose position equals the activity's selectedPosition is enabled, and
 * that is how the current choice is shown.
 */
package com.drarivel.schome.activity;

import android.content.Context;
import android.widget.TextView;

import com.drarivel.schome.R;
import com.drarivel.schome.entity.TeacherDetailEntity;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

class TechCourseTimeAdapter extends BaseListAdapter<TeacherDetailEntity.CourseList.CourseTimeItemListEntity> {
    final TechDetailActivity activity;

    TechCourseTimeAdapter(TechDetailActivity activity, Context context, List<TeacherDetailEntity.CourseList.CourseTimeItemListEntity> list, int resId) {
        super(context, list, resId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder,
                  TeacherDetailEntity.CourseList.CourseTimeItemListEntity courseTimeItemListEntity,
                  int position) {
        // For number 10, name "A" and price 50, the label reads "10课次A(课程单价:50)".
        holder.setText(R.id.class_name_tv, courseTimeItemListEntity.getNumber() + "课次"
                + courseTimeItemListEntity.getName() + "(课程单价:"
                + courseTimeItemListEntity.getUnitPrice() + ")");
        TextView classTv = (TextView) holder.getView(R.id.class_name_tv);
        // When selectedPosition is -1, as it is after an order, no row matches, so every row stays
        // disabled until one is tapped.
        classTv.setEnabled(position == activity.selectedPosition);
    }
}
