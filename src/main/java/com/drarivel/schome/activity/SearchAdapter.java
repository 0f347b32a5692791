/*
 * List adapter for search rows. Each String item is written as is into the find_teach_lv_item
 * view, which SearchItemClickListener reads back as the keyword.
 */
package com.drarivel.schome.activity;

import android.content.Context;

import com.drarivel.schome.R;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

class SearchAdapter extends
        BaseListAdapter<String> {

    final SearchActivity activity;

    SearchAdapter(SearchActivity searchActivity, Context context, List<String> list,
                  int resLayout) {
        super(context, list, resLayout);
        this.activity = searchActivity;
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {

        holder.setText(R.id.find_teach_lv_item, item);
    }
}
