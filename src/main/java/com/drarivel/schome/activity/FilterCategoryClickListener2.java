package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Selecting a category redraws the highlight and swaps in that category's options.
 */
class FilterCategoryClickListener2 implements AdapterView.OnItemClickListener {
    final TechFilterActivity activity;

    FilterCategoryClickListener2(TechFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.selectedCategory = position;
        activity.categoryAdapter.notifyDataSetChanged();
        // The position indexes optionsByCategory directly, so the two lists must stay in the same
        // order.
        activity.optionAdapter.replaceItems((List)TechFilterActivity.optionsByCategory.get(position));
    }
}
