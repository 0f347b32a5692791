/*
 * Scrolls the city list to match the letter the finger is over on the side index bar; the bar's
 * top letter always jumps to the first row.
 */
package com.drarivel.schome.activity;

import com.drarivel.schome.widget.sortlistview.SideBar;

class CitySideBarListener implements SideBar.SideBarListener {

	@Override
	public void onTouchingLetterChanged(String s) {
		if (s.equals(activity.sideBar.topLetter)) {
			activity.cityListView.setSelection(0);
		} else {
			// 该字母首次出现的位置
			int position = activity.cityAdapter.getPositionForSection(s.charAt(0));
			// A result of -1 means no city starts with that first character, and the list then
			// stays where it is.
			if (position != -1) {
				activity.cityListView.setSelection(position);
			}
		}
	}

	final PickCityActivity activity;

	CitySideBarListener(PickCityActivity activity) {
		super();
		this.activity = activity;
	}

}
