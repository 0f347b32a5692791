/*
 * Pull-to-refresh on the robots screen reloads the list through RobotsActivity.loadRobots.
 */
package com.drarivel.schome.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class RobotsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final RobotsActivity activity;

    RobotsRefreshListener(RobotsActivity robotsActivity) {
        this.activity = robotsActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadRobots();
    }
}
