/*
 * Checkbox handler for a teacher favorite row. It writes the new checked state into the activity's
 * selectedMap under the row's position, and FavTeacherAdapter reads that entry back when it
 * rebinds the row.
 */
package com.drarivel.schome.activity;

import android.widget.CompoundButton;

class FavCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final int position;
	final FavTeacherAdapter adapter;

	FavCheckedListener(FavTeacherAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.activity.selectedMap.put(position, isChecked);
	}
}
