/*
 * Starts a search from the keyboard. The actions NULL, GO, SEARCH, SEND or DONE, or an Enter key
 * event, call doSearch and return true to consume the action. Any other action returns false so
 * default handling runs.
 */
package com.drarivel.schome.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements
        TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for many editor actions, hence the check before reading its key code.
        if (actionId == EditorInfo.IME_NULL
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            activity.doSearch();
            return true;
        }
        return false;
    }

}
