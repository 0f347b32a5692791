/*
 * Renders TechFilterActivity's category column, each row a SortConditionView showing the category
 * name. TechFilterCategoryClickListener changes selectedParent and calls notifyDataSetChanged, so
 * these rows redraw.
 */
package com.drarivel.schome.activity;

import android.content.Context;

import com.drarivel.schome.R;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.SortConditionView;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

/**
 * Category list. Only the row at selectedParent is enabled, which shows it as active.
 */
class SortConditionAdapter extends BaseListAdapter<String> {
	final TechFilterActivity activity;

	SortConditionAdapter(TechFilterActivity activity, Context mContext, List mDatas, Class itemClass) {
		super(mContext, mDatas, itemClass);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder viewHolder, String data, int pos) {
		SortConditionView sortConditionView = (SortConditionView)viewHolder.getConvertView();
		sortConditionView.setBackgroundResource(R.drawable.sort_condition_ll_select);
		// Every row sets both flags each time, so a recycled view that was once active is switched
		// back off.
		sortConditionView.setEnabled(pos == activity.selectedParent);
		sortConditionView.setItemEnable(pos == activity.selectedParent);
		sortConditionView.setText(data);
	}
}
