/*
 * Adapter for the course time choices. Each row shows the lesson count, name and unit price, and
 * only the row at the activity's selected class index is enabled, which is how the current choice
 * is drawn.
 */
package com.drarivel.schome.activity;

import android.content.Context;

import com.drarivel.schome.R;
import com.drarivel.schome.entity.TrainSchoolSubjectEntity;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

class CourseTimeAdapter extends BaseListAdapter<TrainSchoolSubjectEntity.CourseTimeItemList>
{

    @Override
    public void convert(ViewHolder holder, TrainSchoolSubjectEntity.CourseTimeItemList courseTime, int position)
    {
        holder.setText(R.id.class_name_tv, courseTime.getNumber() + "\u8BFE\u6B21" + courseTime.getName() + "(\u8BFE\u7A0B\u5355\u4EF7:" + courseTime.getUnitPrice() + ")");
        // Because the flag is set from the shared index on every bind, a notifyDataSetChanged
        // leaves at most one row enabled, and none while the index is -1.
        holder.getView(R.id.class_name_tv).setEnabled(position == activity.selectedClassIndex);
    }
    
    final OrganizationActivity activity;
    
    CourseTimeAdapter(OrganizationActivity activity, Context context, List list, int layoutId)
    {
        super(context, list, layoutId);
        this.activity = activity;
    }
}
