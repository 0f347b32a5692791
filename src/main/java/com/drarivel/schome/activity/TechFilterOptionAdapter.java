/*
 * Draws TechFilterActivity's option column as plain TextViews, enabling only the row that matches
 * the stored selection.
 */
package com.drarivel.schome.activity;

import android.content.Context;
import android.widget.TextView;

import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

class TechFilterOptionAdapter extends BaseListAdapter<String> {
	final TechFilterActivity activity;

	TechFilterOptionAdapter(TechFilterActivity activity, Context mContext, List mDatas, int itemLayoutId) {
		super(mContext, mDatas, itemLayoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder viewHolder, String data, int pos) {
		TextView textView = (TextView)viewHolder.getConvertView();
		textView.setText(data);
		// With selection {2, 1}, row 1 is enabled while category 2 is shown; under any other
		// category every row is disabled.
		if(activity.selectedParent == activity.selection[0])
			textView.setEnabled(activity.selection[1] == pos);
		else
			textView.setEnabled(false);
	}
}
