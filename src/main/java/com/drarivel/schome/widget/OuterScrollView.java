package com.drarivel.schome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView holding scrollable content of its own. A vertical drag is taken by this view only
 * when the listener says the inner content is at its edge; sideways drags are left to the child.
 */
public class OuterScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        /**
         * Called only for moves that are no more sideways than vertical. The speeds are raw pixel
         * deltas since the previous event, not rates over time. Return true to let this view take
         * the drag.
         */
        boolean isPagerAtEdge(float rawX, float rawY, float xspeed, float yspeed);
    }

    private OnScrollChangedListener onScrollChangedListener;
    private float lastX;
    private float lastY;

    public OuterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates keep the deltas correct while the content scrolls under the
            // finger.
            lastX = ev.getRawX();
            lastY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float xspeed = ev.getRawX() - lastX;
            float yspeed = ev.getRawY() - lastY;
            lastX = ev.getRawX();
            lastY = ev.getRawY();
            // Mostly-sideways moves are never intercepted, so a horizontal child keeps them.
            if (Math.abs(xspeed) > Math.abs(yspeed)) {
                return false;
            }
            // Without a listener, vertical drags follow the plain ScrollView rules.
            if (onScrollChangedListener != null
                    && !onScrollChangedListener.isPagerAtEdge(ev.getRawX(), ev.getRawY(), xspeed, yspeed)) {
                return false;
            }
        }
        // DOWN always reaches super, so ScrollView records where the gesture started.
        return super.onInterceptTouchEvent(ev);
    }
}
