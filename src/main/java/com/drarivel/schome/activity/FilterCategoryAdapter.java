/*
 * Renders the first-level filter categories as SortConditionView rows, using the same background
 * and task icon for each.
 */
package com.drarivel.schome.activity;

import android.content.Context;

import com.drarivel.schome.R;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;
import com.drarivel.schome.widget.SortConditionView;

import java.util.List;

class FilterCategoryAdapter extends BaseListAdapter<String> {

	final ReceiveTechFilterActivity activity;

	FilterCategoryAdapter(ReceiveTechFilterActivity activity, Context context, List<String> list, Class layoutClass) {
		super(context, list, layoutClass);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, String entity, int position) {
		SortConditionView conditionView = (SortConditionView) holder.getView();
		conditionView.setBackgroundResource(R.drawable.sort_condition_ll_select);
		// Both the enabled state and the item-enable state follow the same check, so only the row
		// at selectedFirstIndex is marked. FilterCategoryClickListener moves that index and then
		// notifies this adapter, which rebinds the rows.
		conditionView.setEnabled(position == activity.selectedFirstIndex);
		conditionView.setItemEnable(position == activity.selectedFirstIndex);
		conditionView.setText(entity);
		conditionView.setIcon(R.drawable.ic_task);
	}

}
