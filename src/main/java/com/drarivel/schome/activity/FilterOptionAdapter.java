/*
 * Renders the options of the currently selected filter category as plain text rows.
 */
package com.drarivel.schome.activity;

import android.content.Context;
import android.widget.TextView;

import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

class FilterOptionAdapter extends BaseListAdapter<String> {

	final ReceiveTechFilterActivity activity;

	FilterOptionAdapter(ReceiveTechFilterActivity activity, Context context, List<String> list, int rid) {
		super(context, list, rid);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, String entity, int position) {
		TextView textView = (TextView) holder.getView();
		textView.setText(entity);
		// selectedPositions keeps one chosen option per category, indexed by selectedFirstIndex.
		// For example, if category 2 has option 1 chosen, only row 1 is enabled while category 2
		// is shown.
		textView.setEnabled(activity.selectedPositions[activity.selectedFirstIndex] == position);
	}

}
