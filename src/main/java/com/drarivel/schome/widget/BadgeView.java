/*
 * Shows a number in white on a rounded, coloured pill pinned to the top-right corner of another
 * view. setTargetView puts the badge into a FrameLayout with the target. That is either the
 * target's own parent, or a new frame that takes the target's place and layout params in its
 * parent. setBadgeStyle and setBadgeCount then set its look and its number.
 */
package com.drarivel.schome.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A round count badge drawn over a target view.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // 4dp of horizontal padding converted to pixels by screen density; vertical padding stays
        // zero.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        // FrameLayout params by default, so setBadgeGravity can cast them and the badge sits
        // top-right inside its frame.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
    }

    /** Text size in sp and background colour of the badge. */
    public void setBadgeStyle(int textSizeSp, int color) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        GradientDrawable background = new GradientDrawable();
        // A radius far larger than the badge makes its short ends fully round, giving a pill or a
        // circle.
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        background.setColor(color);
        setBackgroundDrawable(background);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }

    public void setBadgeGravity(int gravity) {
        // The cast holds while the FrameLayout params set in the constructor, or params of that
        // type, are in place.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /** Puts the badge over the target, wrapping the target in a FrameLayout if needed. */
    public void setTargetView(View target) {
        // Leaves any earlier target's container first, so the badge is never added to two parents.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target that is not yet attached to a parent gets no badge.
        if (parent == null) {
            return;
        }
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        // Keeps the target's index and params so the new container takes exactly its slot in the
        // parent.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
        parent.addView(container, index, targetParams);
    }
}
