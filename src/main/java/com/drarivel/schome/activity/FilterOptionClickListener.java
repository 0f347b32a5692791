/*
 * Records the tapped option as the current second-level index and as the remembered choice for the
 * current category. It then redraws the options so the enabled row follows.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;

class FilterOptionClickListener implements AdapterView.OnItemClickListener{

	final ReceiveTechFilterActivity activity;
	
	FilterOptionClickListener(ReceiveTechFilterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedSecondIndex = position;
		activity.selectedPositions[activity.selectedFirstIndex] = position;
		activity.secondAdapter.notifyDataSetChanged();
	}

}
