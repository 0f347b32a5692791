package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Selecting a category redraws the highlight and swaps in that category's options.
 */
class TechFilterCategoryClickListener implements AdapterView.OnItemClickListener {
    final TechFilterActivity activity;

    TechFilterCategoryClickListener(TechFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // selectedParent is written before the redraw, so the category adapter highlights the new
        // row.
        activity.selectedParent = position;
        // selection is not touched here. An option stays highlighted only when the user returns to
        // the category it was picked in.
        activity.parentAdapter.notifyDataSetChanged();
        // The position indexes classTree directly, so the two lists must stay in the same
        // order.
        activity.childAdapter.setData((List)TechFilterActivity.classTree.get(position));
    }
}
