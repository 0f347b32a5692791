/*
 * Filters the chat history list as the user types in the search box. The clear button is visible
 * only while the box holds text.
 */
package com.drarivel.schome.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ChatAllHistorySearchWatcher implements TextWatcher {
    final ChatAllHistoryFragment fragment;

    ChatAllHistorySearchWatcher(ChatAllHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Each change passes the whole current text to the adapter's filter, not just the part
        // that changed.
        fragment.allHistoryAdapter.getFilter().filter(s);
        if (s.length() > 0) {
            fragment.clearButton.setVisibility(View.VISIBLE);
        } else {
            fragment.clearButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
