package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a pick in the teacher-type filter and stores the index that TeachTypeSortAdapter highlights.
 */
class TeachTypeClickListener implements AdapterView.OnItemClickListener {

	final FindTechActivity activity;

	TeachTypeClickListener(FindTechActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Slot 1 of sortFlags is the teacher-type choice. TeachTypeSortAdapter compares each row
		// position against it.
		activity.sortFlags[1] = position;
		// The position indexes teachTypeItems, so the adapter list and teachTypeItems must share
		// one order.
		activity.teachTypeSortTv.setText(activity.teachTypeItems.get(position));
		activity.applyFilter();
		// The filter is applied before resetSort here, the reverse of the order used for the type
		// list.
		activity.resetSort();
		// A redraw is needed because the highlight moved with sortFlags[1].
		activity.teachTypeSortAdapter.notifyDataSetChanged();
	}

}
