/*
 * Records an option tap in TechFilterActivity's selection array, which TechFilterOptionAdapter
 * reads to enable the chosen row.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the chosen (category, option) pair and enables reset.
 */
class TechFilterOptionClickListener implements AdapterView.OnItemClickListener {
    final TechFilterActivity activity;

    TechFilterOptionClickListener(TechFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.selection[0] = activity.selectedParent;
        activity.selection[1] = position;
        // Only the option list is refreshed; the category list is unchanged because selectedParent
        // stays the same.
        activity.childAdapter.notifyDataSetChanged();
        activity.resetButton.setEnabled(true);
    }
}
