package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the chosen (category, option) pair and enables confirm.
 */
class FilterOptionClickListener2 implements AdapterView.OnItemClickListener {
    final TechFilterActivity activity;

    FilterOptionClickListener2(TechFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The category is recorded too, so that the option highlight applies only within the
        // category where it was chosen.
        activity.selectedIndices[0] = activity.selectedCategory;
        activity.selectedIndices[1] = position;
        activity.optionAdapter.notifyDataSetChanged();
        activity.confirmButton.setEnabled(true);
    }
}
