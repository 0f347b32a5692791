/*
 * Applies the option tapped in the reward or date choice popup. It saves the selection, works out
 * a custom value when the last row is chosen, refreshes the summary and closes the popup.
 */
package com.drarivel.schome.activity;

import android.view.View;

class PostTaskOptionClickListener implements View.OnClickListener{

	final PostTaskActivity.ChoiceAdapter adapter;
	private final int position;
	
	PostTaskOptionClickListener(PostTaskActivity.ChoiceAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.activity.choiceAdapter.saveSelection(position);
		if (adapter.currentTab == PostTaskActivity.TAB_REWARD){
			// The last row stands for the custom entry, so customInput is parsed. For example, "
			// 50 " gives 50, while text that is not a number gives -1.
			if (position == adapter.getCount() - 1){
				try {
					adapter.activity.customReward = Integer.valueOf(adapter.activity.customInput.trim());
				} catch (NumberFormatException e) {
					e.printStackTrace();
					adapter.activity.customReward = -1;
				}
			} else {
				// -1 marks that no custom value applies, so picking a preset row clears an earlier
				// custom reward. Other tabs leave both custom values unchanged.
				adapter.activity.customReward = -1;
			}
		} else if (adapter.currentTab == PostTaskActivity.TAB_DATE){
			if (position == adapter.getCount() - 1){
				try {
					adapter.activity.customDays = Integer.valueOf(adapter.activity.customInput.trim());
				} catch (NumberFormatException e) {
					e.printStackTrace();
					adapter.activity.customDays = -1;
				}
			} else {
				adapter.activity.customDays = -1;
			}
		}
		adapter.activity.refreshSummary();
		adapter.activity.choicePopup.dismiss();
	}

}
