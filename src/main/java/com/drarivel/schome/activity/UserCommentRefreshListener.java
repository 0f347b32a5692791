/*
 * Maps the two pull gestures of the comment list onto UserCommentActivity.refresh: pulling down
 * passes true for a full refresh, and pulling up passes false to load the next page.
 */
package com.drarivel.schome.activity;

import android.widget.ListView;

import com.drarivel.schome.widget.pulltorefresh.PullToRefreshBase;

class UserCommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final UserCommentActivity activity;
    UserCommentRefreshListener(UserCommentActivity userCommentActivity) {
        activity=userCommentActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.refresh(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.refresh(false);
    }

}
