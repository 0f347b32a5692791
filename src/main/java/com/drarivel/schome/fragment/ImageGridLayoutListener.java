package com.drarivel.schome.fragment;

import android.annotation.TargetApi;
import android.os.Build.VERSION_CODES;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.GridView;

import com.drarivel.schome.utils.ImageGridUtils;

/**
 * Works out the column count once the grid has a real width, then removes itself so this runs only
 * once.
 */
class ImageGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ImageGridFragment fragment;
    private final GridView gridView;

    ImageGridLayoutListener(ImageGridFragment fragment, GridView gridView) {
        this.fragment = fragment;
        this.gridView = gridView;
    }

    @TargetApi(VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout() {
        // Take care of calculating the picture width according to the number of columns,
        // once we know the grid view width.
        final int numColumns = (int) Math.floor(gridView.getWidth() / (fragment.columnWidth + fragment.horizontalSpacing));
        // Before layout the width is 0, so there are 0 columns; the listener then stays registered
        // and tries again on the next layout.
        if (numColumns > 0) {
            // For example a grid 720 wide with 3 columns and spacing 10 gives 720 / 3 - 10 = 230,
            // the value passed to setItemSize.
            int columnWidth = (gridView.getWidth() / numColumns) - fragment.horizontalSpacing;
            fragment.gridAdapter.setItemSize(columnWidth);

            Log.d("ImageGridFragment", "onCreateView - numColumns set to " + numColumns);

            // The older removal method is the one available before Jelly Bean.
            if (ImageGridUtils.isJellyBeanOrLater()) {
                gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }
}
