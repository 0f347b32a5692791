/*
 * Close button of the big-image screen; it just finishes ShowBigImage without setting a result.
 */
package com.drarivel.schome.activity;

import android.view.View;

class ShowBigImageCloseListener implements View.OnClickListener {
    final ShowBigImage activity;

    ShowBigImageCloseListener(ShowBigImage showBigImage) {
        this.activity = showBigImage;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
