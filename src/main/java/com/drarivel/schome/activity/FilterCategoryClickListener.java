/*
 * Selecting a category records its index, redraws the category list so the highlight moves, and
 * loads that category's options into the second list.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class FilterCategoryClickListener implements AdapterView.OnItemClickListener{

	final ReceiveTechFilterActivity activity;
	
	FilterCategoryClickListener(ReceiveTechFilterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedFirstIndex = position;
		activity.firstAdapter.notifyDataSetChanged();
		// The static conditionLists is indexed by category position.
		activity.secondAdapter.setItems((List) ReceiveTechFilterActivity.conditionLists.get(position));
	}

}
