/*
 * Draws 27 evenly spaced rows, topLetter and then A to Z, down the full height of the view, and
 * maps each touch's Y to one row. chosen remembers the row under the finger and is drawn red. The
 * listener fires only when chosen changes, and a release or cancel clears it without firing.
 */
package com.drarivel.schome.widget.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Letter index bar: topLetter, then A to Z. Touching or sliding over it reports the letter under
 * the finger whenever it changes.
 */
public class SideBar extends View {

    public interface SideBarListener {
        void onTouchingLetterChanged(String letter);
    }

    /**
     * Public and read at every draw and report, so a change shows after the next invalidate.
     */
    public String topLetter = "#";
    /**
     * One top entry plus the 26 letters.
     */
    private static final int LETTER_COUNT = 27;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SideBarListener listener;
    private int chosen = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(SideBarListener listener) {
        this.listener = listener;
    }

    private String letterAt(int index) {
        // Index 1 gives 'A' and index 26 gives 'Z'.
        return index == 0 ? topLetter : String.valueOf((char) ('A' + index - 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = (float) getHeight() / LETTER_COUNT;
        for (int i = 0; i < LETTER_COUNT; i++) {
            paint.setColor(i == chosen ? Color.RED : Color.DKGRAY);
            // Each baseline sits a quarter row above the row's bottom; at a height of 540 each row
            // is 20 px and row 0's baseline is at y 15.
            canvas.drawText(letterAt(i), getWidth() / 2f, rowHeight * (i + 1) - rowHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Ending the touch only removes the highlight; the listener hears nothing.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            invalidate();
            return true;
        }
        // Every other action, ACTION_DOWN included, maps Y to a row: at height 540, y 100 gives
        // 5.0, so row 5 ('E'). The clamp keeps fingers dragged above or below the view on the
        // first or last row.
        int index = (int) (event.getY() / getHeight() * LETTER_COUNT);
        index = Math.max(0, Math.min(LETTER_COUNT - 1, index));
        // Sliding within one row does not report the same letter again.
        if (index != chosen) {
            chosen = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(letterAt(index));
            }
            invalidate();
        }
        return true;
    }
}
