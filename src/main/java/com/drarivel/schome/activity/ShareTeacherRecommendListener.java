/*
 * Share button that passes a fixed recommendation text to ShareAcitvity.share with scene 0; the
 * timeline button sends the same text with 1.
 */
package com.drarivel.schome.activity;

import android.view.View;

class ShareTeacherRecommendListener implements View.OnClickListener {
    final ShareAcitvity activity;

    ShareTeacherRecommendListener(ShareAcitvity shareAcitvity) {
        this.activity = shareAcitvity;
    }

    @Override
    public void onClick(View v) {
        activity.share("这是我们家王老师，强烈推荐", 0);
    }
}
