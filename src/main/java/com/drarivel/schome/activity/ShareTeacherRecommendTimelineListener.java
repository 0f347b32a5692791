package com.drarivel.schome.activity;

import android.view.View;

/**
 * Same text as the other share button, sent to the WeChat timeline (scene 1).
 */
class ShareTeacherRecommendTimelineListener implements View.OnClickListener {
    final ShareAcitvity activity;

    ShareTeacherRecommendTimelineListener(ShareAcitvity shareAcitvity) {
        this.activity = shareAcitvity;
    }

    @Override
    public void onClick(View v) {
        // The text is fixed and does not come from the teacher. Only the scene number differs from
        // the other share button.
        activity.share("这是我们家王老师，强烈推荐", 1);
    }
}
