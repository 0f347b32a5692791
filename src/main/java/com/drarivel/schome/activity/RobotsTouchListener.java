/*
 * Hides the soft keyboard when the robots screen is touched while some view has focus.
 */
package com.drarivel.schome.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

class RobotsTouchListener implements View.OnTouchListener {

    final RobotsActivity activity;

    RobotsTouchListener(RobotsActivity robotsActivity) {
        this.activity = robotsActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Skipped when the soft input mode is exactly STATE_HIDDEN, or when nothing is focused,
        // because the window token comes from the focused view.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && activity.getCurrentFocus() != null) {
            activity.inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returning false leaves the touch unconsumed, so scrolling and clicks still work.
        return false;
    }
}
