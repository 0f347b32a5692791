package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;

import com.drarivel.schome.entity.TeacherDetailEntity;
import com.drarivel.schome.utils.UserUtils;

/**
 * Item clicks on the class list. They go through only after both the login check and the
 * access check pass.
 */
class TechClassItemClickListener implements AdapterView.OnItemClickListener {
    final TechDetailActivity activity;

    TechClassItemClickListener(TechDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // && short-circuits, so checkAccess runs only after checkLogin passes.
        if(UserUtils.checkLogin(activity) && UserUtils.checkAccess(activity, null)) {
            // The position indexes typeTwoCourses directly, so the list must be shown in that same
            // order.
            TeacherDetailEntity.CourseList course = (TeacherDetailEntity.CourseList)activity.typeTwoCourses.get(position);
            activity.openClassDetail(course);
        }
    }
}
