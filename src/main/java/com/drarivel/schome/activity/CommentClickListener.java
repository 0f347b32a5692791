/*
 * Opens ParentUserCommentActivity for one parent row, passing the activity's teacher code and the
 * parent's Id.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.view.View;

import com.drarivel.schome.entity.TeacherDetailEntity;

class CommentClickListener implements View.OnClickListener{

		
		private final TeacherDetailEntity.OrderParentList parent;


        final TeacherParentAdapter adapter;
		CommentClickListener(TeacherParentAdapter ta,TeacherDetailEntity.OrderParentList entity) {
parent=entity;
            adapter=ta;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(adapter.activity, ParentUserCommentActivity.class);
			intent.putExtra("KEY_TEACHER_CODE", adapter.activity.teachCode);
			// The Id is turned into text with +"" so the receiving screen gets it as a string
			// extra, like the teacher code.
			intent.putExtra("KEY_PARENT_MEMBER_ID", parent.Id+"");
			adapter.activity.startActivity(intent);
		}
			
	}
