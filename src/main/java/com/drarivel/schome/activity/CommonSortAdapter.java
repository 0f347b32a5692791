/*
 * Row adapter for the common sort options in FindTechActivity. It highlights the row whose
 * position equals sortFlags[0], which CommonSortClickListener updates, and gives each of the first
 * six positions a fixed left icon. The activity's adapter refresh after a pick moves the highlight
 * to the new row.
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

class CommonSortAdapter extends BaseListAdapter<String> {

	final FindTechActivity activity;

	CommonSortAdapter(FindTechActivity activity, Context context,
			List<String> itemList, int itemResId) {
		super(context, itemList, itemResId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, String item, int position) {
		
		TextView commonSortTv = (TextView) holder.getView(R.id.find_teach_lv_item);
		holder.setText(R.id.find_teach_lv_item, item);
		LinearLayout itemLayout = (LinearLayout) holder
				.getView(R.id.find_teach_ll_item);
		// The chosen row gets a light grey background and red text. Every other row is reset to
		// white and black, so a recycled row does not keep an old highlight.
		if (position == activity.sortFlags[0]) {
			itemLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
			commonSortTv.setTextColor(Color.RED);
		} else {
			itemLayout.setBackgroundColor(Color.WHITE);
			commonSortTv.setTextColor(Color.BLACK);
		}

		Drawable iconDrawable = null;
		// Only positions 0 to 5 have icons. Any other position never calls setCompoundDrawables,
		// so its TextView keeps whatever drawables it already had.
		switch (position) {
		case 0:
			iconDrawable = activity.getResources().getDrawable(
					R.drawable.ic_findteach_common);
			break;

		case 1:
			iconDrawable = activity.getResources().getDrawable(
					R.drawable.ic_findteach_age);
			break;

		case 2:
			iconDrawable = activity.getResources().getDrawable(
					R.drawable.ic_findteach_favorable);
			break;

		case 3:
			iconDrawable = activity.getResources().getDrawable(
					R.drawable.ic_findteach_train);
			break;

		case 4:
			iconDrawable = activity.getResources().getDrawable(
					R.drawable.ic_findteach_course_low);
			break;

		case 5:
			iconDrawable = activity.getResources().getDrawable(
					R.drawable.ic_findteach_course_tall);
			break;

		}
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size first. Without that the icon would have empty bounds.
		if(iconDrawable != null){
			iconDrawable.setBounds(0, 0,
					iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
			commonSortTv.setCompoundDrawables(iconDrawable, null, null, null);
		}
	
	}

}
