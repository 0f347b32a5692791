/*
 * Checkbox handler for a training favorite row. It stores the checked state in the activity's
 * selectedMap under the row's position, the same map FavCheckedListener writes for teacher rows.
 */
package com.drarivel.schome.activity;

import android.widget.CompoundButton;

class TrainCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final int position;
	final FavTeacherAdapter adapter;

	TrainCheckedListener(FavTeacherAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.activity.selectedMap.put(position, isChecked);
	}

}
