/*
 * Hides the soft keyboard whenever the chat history list is touched, without consuming the touch.
 */
package com.drarivel.schome.fragment;

import android.view.MotionEvent;
import android.view.View;

class ChatAllHistoryTouchListener implements View.OnTouchListener {
    final ChatAllHistoryFragment fragment;

    ChatAllHistoryTouchListener(ChatAllHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 隐藏键盘
        fragment.hideKeyboard();
        // Returning false lets the view still handle the touch, for example to scroll.
        return false;
    }
}
