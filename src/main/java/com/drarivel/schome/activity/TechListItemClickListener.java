/*
 * Marks its row as the adapter's selected position when tapped. The position is fixed when the
 * listener is built.
 */
package com.drarivel.schome.activity;

import android.view.View;

class TechListItemClickListener implements View.OnClickListener {

	final ReceiveTechActivity.TechListAdapter adapter;
	private final int position;
	
	TechListItemClickListener(ReceiveTechActivity.TechListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.setSelectedPosition(position);
	}

}
