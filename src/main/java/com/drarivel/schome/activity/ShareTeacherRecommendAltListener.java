package com.drarivel.schome.activity;

import android.view.View;

/**
 * Same text as the other share button, sent with target 1.
 */
class ShareTeacherRecommendAltListener implements View.OnClickListener {
    final ShareAcitvity activity;

    ShareTeacherRecommendAltListener(ShareAcitvity shareAcitvity) {
        this.activity = shareAcitvity;
    }

    @Override
    public void onClick(View v) {
        activity.share("这是我们家王老师，强烈推荐", 1);
    }
}
