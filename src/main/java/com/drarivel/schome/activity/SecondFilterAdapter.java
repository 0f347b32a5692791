/*
 * Renders the rows of the second sort dropdown on the nearby-teacher screen. It highlights the row
 * whose position equals slot 1 of the activity's sortSelections and gives positions 0 to 3 their
 * own leading icon.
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

class SecondFilterAdapter extends BaseListAdapter<String> {
	final NearbyUseTeacherActivity activity;
	SecondFilterAdapter(NearbyUseTeacherActivity activity,
			Context context, List<String> data, int layoutId) {
		super(context, data, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, String item, int position) {
		TextView mTv = holder.getView(R.id.find_teach_lv_item);
		holder.setText(R.id.find_teach_lv_item, item);
		LinearLayout mLl= holder.getView(R.id.find_teach_ll_item);

		// Both colour branches are needed because row views are recycled; otherwise a reused row
		// would keep a stale highlight.
		if (position == activity.sortSelections[1]) {
			mLl.setBackgroundColor(Color.parseColor("#f2f2f2"));
			mTv.setTextColor(Color.RED);
		} else {
			mLl.setBackgroundColor(Color.WHITE);
			mTv.setTextColor(Color.BLACK);
		}

		Drawable mDrawable = null;
		switch (position) {
		case 0:
			mDrawable = activity.getResources().getDrawable(R.drawable.ic_find_teach_unlimit);
			break;
		case 1:
			mDrawable = activity.getResources().getDrawable(R.drawable.ic_find_teach_at_school);
			break;
		case 2:
			mDrawable = activity.getResources().getDrawable(R.drawable.ic_find_teach_train_teach);
			break;
		case 3:
			mDrawable = activity.getResources().getDrawable(R.drawable.ic_find_teach_university);
			break;
		default:
			break;
		}
		if (mDrawable != null) {
			// Bounds must be set before setCompoundDrawables; the drawable's minimum width and
			// height are used, e.g. a 24x24 icon gets 0,0,24,24.
			mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
			mTv.setCompoundDrawables(mDrawable, null, null, null);
		}
	}
}
