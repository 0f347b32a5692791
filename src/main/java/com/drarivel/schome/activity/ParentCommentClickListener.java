/*
 * Opens ParentUserCommentActivity for the tapped parent's evaluations of the teacher currently
 * shown.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.view.View;

import com.drarivel.schome.entity.TeacherDetailEntity;

class ParentCommentClickListener implements View.OnClickListener {
    final ParentListAdapter adapter;
    private final TeacherDetailEntity.OrderParentList parent;

    ParentCommentClickListener(ParentListAdapter adapter, TeacherDetailEntity.OrderParentList parent) {
        this.adapter = adapter;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ParentUserCommentActivity.class);
        // teacherDetail is read at click time, so it must already be loaded; the parent Id is sent
        // as a String extra, not a number.
        intent.putExtra("KEY_TEACHER_CODE", adapter.activity.teacherDetail.getTeacherCode());
        intent.putExtra("KEY_PARENT_MEMBER_ID", String.valueOf(parent.Id));
        adapter.activity.startActivity(intent);
    }
}
