/*
 * Empties the chat history search box and hides the keyboard. The cleared text reaches the search
 * watcher, which resets the filter and hides the clear button.
 */
package com.drarivel.schome.fragment;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final ChatAllHistoryFragment fragment;

    ClearSearchClickListener(ChatAllHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.searchEdit.getText().clear();
        fragment.hideKeyboard();
    }
}
