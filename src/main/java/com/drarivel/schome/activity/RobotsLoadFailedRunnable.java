/*
 * Runs on the UI thread after a failed robot load. It stops the swipe refresh and hides the
 * progress bar, leaving the current list as it is.
 */
package com.drarivel.schome.activity;

import android.view.View;

class RobotsLoadFailedRunnable implements Runnable {

    final RobotContactsCallback callback;

    RobotsLoadFailedRunnable(RobotContactsCallback robotContactsCallback) {
        this.callback = robotContactsCallback;
    }

    @Override
    public void run() {
        // 关闭刷新
        callback.activity.swipeLayout.setRefreshing(false);
        callback.activity.progressBar.setVisibility(View.GONE);
    }
}
