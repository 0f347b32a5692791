/*
 * Applies a tap in the second sort list by saving the position to slot 1, showing its label,
 * re-sorting and closing the popups; the distance sort is left untouched.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;

class SecondFilterItemClickListener implements AdapterView.OnItemClickListener {
	final NearbyUseTeacherActivity activity;
	SecondFilterItemClickListener(NearbyUseTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.sortSelections[1] = position;
		activity.teachTypeSortTv.setText(activity.teachTypeSortItems.get(position));
		activity.applySort();
		activity.hidePopups();
		activity.teachTypeSortAdapter.notifyDataSetChanged();
	}

}
