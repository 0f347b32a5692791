/*
 * Opens TechDetailActivity for the teacher of one list row, passing the entity's teacher code in
 * the KEY_TEACHER_ID extra. Each instance is bound to a single entity.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.view.View;

import com.drarivel.schome.entity.TaskResponseEntity;

class TechDetailClickListener implements View.OnClickListener{

	final ReceiveTechActivity.TechListAdapter adapter;
	private final TaskResponseEntity entity;
	
	TechDetailClickListener(ReceiveTechActivity.TechListAdapter adapter, TaskResponseEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, TechDetailActivity.class);
		intent.putExtra("KEY_TEACHER_ID", entity.getTeacherCode());
		adapter.activity.startActivity(intent);
	}

}
