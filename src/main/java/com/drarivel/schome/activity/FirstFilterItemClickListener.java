/*
 * Applies a tap in the first sort list: the chosen position is saved in slot 0 and shown as the
 * header label, then the list is sorted and redrawn.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;

class FirstFilterItemClickListener implements AdapterView.OnItemClickListener {
	final NearbyUseTeacherActivity activity;
	FirstFilterItemClickListener(NearbyUseTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.sortSelections[0] = position;
		activity.commonSortTv.setText(activity.commonSortItems.get(position));
		activity.commonSortTv.setSelected(true);
		// Picking this sort clears the distance sort: its header is deselected and slot 2 is reset
		// to -1.
		if(activity.distanceSortTv.isSelected()){
			activity.distanceSortTv.setSelected(false);
		}
		if(activity.sortSelections[2]!=-1){
			activity.sortSelections[2]=-1;
		}
		activity.hidePopups();
		activity.applySort();
		activity.commonSortAdapter.notifyDataSetChanged();
	}
}
