package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;

import com.drarivel.schome.utils.UserUtils;

/**
 * A course tap opens the order dialog only if both the state check and the login check pass.
 */
class TechCourseItemClickListener implements AdapterView.OnItemClickListener {
    final TechDetailActivity activity;

    TechCourseItemClickListener(TechDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //选择要订购的课程
        if (UserUtils.checkState(activity) && UserUtils.checkLogin(activity, null)) {
            // The click index is used directly into orderCourses, so the list order must match the
            // adapter order.
            activity.showClassDialog(position);
        }

    }
}
