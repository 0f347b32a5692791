/*
 * Handles a pick in the common sort list. It stores the index in sortFlags[0], shows the picked
 * label, and makes common sort the active sort mode by turning off the distance sort. It then
 * resets the sort state, reapplies the filter and redraws the list so the highlight follows the
 * pick.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;

class CommonSortClickListener implements AdapterView.OnItemClickListener {

	final FindTechActivity activity;

	CommonSortClickListener(FindTechActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// sortFlags[0] holds the chosen common sort; CommonSortAdapter reads it to highlight the
		// row.
		activity.sortFlags[0] = position;
		activity.commonSortTv.setText(activity.commonSortItems.get(position));

		// Common sort and distance sort are mutually exclusive. Selecting this one clears the
		// distance tab's selected state and sets its flag sortFlags[2] back to -1.
		activity.commonSortTv.setSelected(true);
		if (activity.distanceSortTv.isSelected()) {
			activity.distanceSortTv.setSelected(false);
		}
		if (activity.sortFlags[2] != -1) {
			activity.sortFlags[2] = -1;
		}

		activity.resetSort();

		activity.applyFilter();
		// The list is refreshed last, so CommonSortAdapter redraws against the new sortFlags[0].
		activity.commonSortAdapter.notifyDataSetChanged();
	}
}
