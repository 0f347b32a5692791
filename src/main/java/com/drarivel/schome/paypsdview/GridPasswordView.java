/*
 * Builds in code a password entry: a row of six equal bordered cells, with a transparent numeric
 * EditText over it that takes at most six characters. After each edit, showPassword puts a dot in
 * the first n cells and tells the optional listener. The same LENGTH sets the number of cells, the
 * input limit and the point at which input counts as finished.
 */
package com.drarivel.schome.paypsdview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-digit password entry shown as a grid of six cells, one dot per digit typed. The listener
 * hears every change and, once six digits are in, the whole password.
 */
public class GridPasswordView extends FrameLayout {

    /**
     * onTextChanged is called after every edit, deletions included; onInputFinish is called only
     * when the text reaches six characters.
     */
    public interface OnPasswordChangedListener {
        void onInputFinish(String password);

        void onTextChanged(String text);
    }

    private static final int LENGTH = 6;
    private final TextView[] cells = new TextView[LENGTH];
    private final EditText input;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 44 dp converted to pixels; at density 2.0 this gives 88, and the cast drops any
        // fraction.
        int cellSize = (int) (44 * getResources().getDisplayMetrics().density);
        LinearLayout grid = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(1, Color.GRAY);
            cells[i].setBackgroundDrawable(border);
            // Width 0 with weight 1 gives each cell an equal share of the row.
            grid.addView(cells[i], new LinearLayout.LayoutParams(0, cellSize, 1));
        }
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The digits go into an invisible field over the grid, so a tap on the grid opens the
        // keyboard.
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter caps the text at LENGTH, so the finish check below can only see exactly six,
        // never more.
        input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(LENGTH) });
        // Transparent text, no background and no cursor leave only the cells visible.
        input.setTextColor(Color.TRANSPARENT);
        input.setBackgroundDrawable(null);
        input.setCursorVisible(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showPassword(s.toString());
            }
        });
        // Same height as the cells, so the field covers the grid.
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, cellSize));
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    private void showPassword(String password) {
        for (int i = 0; i < LENGTH; i++) {
            // Example: "123" puts dots in cells 0 to 2 and clears cells 3 to 5.
            cells[i].setText(i < password.length() ? "●" : "");
        }
        if (listener != null) {
            listener.onTextChanged(password);
            // Fires after onTextChanged, and again each time the text returns to six digits after
            // a deletion.
            if (password.length() == LENGTH) {
                listener.onInputFinish(password);
            }
        }
    }
}
