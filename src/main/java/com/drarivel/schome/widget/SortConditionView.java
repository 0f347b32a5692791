/*
 * Builds a horizontal row in code, an icon then a label, with 12dp padding. setItemEnable switches
 * it between active and inactive, and it starts inactive. Active means an enabled icon and label
 * with the label in the main_red colour; inactive means both disabled with dark gray text.
 */
package com.drarivel.schome.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivel.schome.R;

/**
 * A filter category row: an icon and a name, shown in the main colour when it is the active item.
 */
public class SortConditionView extends LinearLayout {

    private final ImageView iconView;
    private final TextView textView;

    public SortConditionView(Context context) {
        this(context, null);
    }

    public SortConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        // Half the padding is the gap between the icon and the label.
        iconView.setPadding(0, 0, padding / 2, 0);
        textView = new TextView(context);
        addView(iconView);
        addView(textView);
        // Every new row starts inactive until the caller enables it.
        setItemEnable(false);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setItemEnable(boolean enable) {
        iconView.setEnabled(enable);
        textView.setEnabled(enable);
        textView.setTextColor(enable ? getResources().getColor(R.color.main_red) : Color.DKGRAY);
    }
}
