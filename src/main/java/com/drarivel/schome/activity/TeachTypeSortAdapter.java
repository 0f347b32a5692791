/*
 * Binds the teacher-type filter rows. The row whose position equals sortFlags[1] gets a grey
 * background and red text and every other row is reset to white and black, while positions 0 to 3
 * get fixed left icons. TeachTypeClickListener updates sortFlags[1] and calls
 * notifyDataSetChanged, which makes convert run again so the highlight moves.
 */
package com.drarivel.schome.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivel.schome.R;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

/**
 * Row adapter for the teacher-type options, highlighting the index held in sortFlags[1].
 */
class TeachTypeSortAdapter extends BaseListAdapter<String> {

	final FindTechActivity activity;

	TeachTypeSortAdapter(FindTechActivity activity, Context context,
			List<String> itemList, int itemResId) {
		super(context, itemList, itemResId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, String item, int position) {
		TextView itemTv = (TextView) holder.getView(R.id.find_teach_lv_item);
		holder.setText(R.id.find_teach_lv_item, item);

		LinearLayout itemLayout = (LinearLayout) holder
				.getView(R.id.find_teach_ll_item);
		// Both branches set the colours, so a recycled row loses any earlier highlight.
		if (position == activity.sortFlags[1]) {
			itemLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
			itemTv.setTextColor(Color.RED);
		} else {
			itemLayout.setBackgroundColor(Color.WHITE);
			itemTv.setTextColor(Color.BLACK);
		}
		
		Drawable iconDrawable = null;
		// Only positions 0 to 3 have icons: the "no limit" row and three teacher types; any extra row keeps the
		// icon from its recycled view.
		switch (position) {
		case 0:
			iconDrawable = activity.getResources().getDrawable(
					R.drawable.ic_find_teach_unlimit);
			break;
			
		case 1:
			iconDrawable = activity.getResources().getDrawable(
					R.drawable.ic_find_teach_at_school);
			break;	
			
		case 2:
			iconDrawable = activity.getResources().getDrawable(
					R.drawable.ic_find_teach_train_teach);
			break;
			
		case 3:
			iconDrawable = activity.getResources().getDrawable(
					R.drawable.ic_find_teach_university);
			break;
		}
		// The bounds are set to the drawable's minimum size, because setCompoundDrawables draws a
		// drawable using its existing bounds.
		if(iconDrawable != null){
			iconDrawable.setBounds(0, 0,
					iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
			itemTv.setCompoundDrawables(iconDrawable, null, null, null);
		}
	
	}
}
