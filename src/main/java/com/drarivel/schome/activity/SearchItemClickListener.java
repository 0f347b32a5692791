package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;

import com.drarivel.schome.R;
import com.drarivel.schome.widget.DrawableCenterTextView;

/**
 * Opens the teacher list for the tapped row, using the row's text as the search keyword.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Reads the row view rather than the adapter, so the text shown is what gets searched.
        DrawableCenterTextView tv = (DrawableCenterTextView) view
                .findViewById(R.id.find_teach_lv_item);
        String keyword = tv.getText().toString();
        activity.openTechList(keyword);
    }
}
