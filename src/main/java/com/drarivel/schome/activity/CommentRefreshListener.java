package com.drarivel.schome.activity;

import android.widget.ListView;

import com.drarivel.schome.widget.pulltorefresh.PullToRefreshBase;

/**
 * Pull to refresh handler. Pull-down reloads from scratch and pull-up appends the next page.
 */
class CommentRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadComments(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadComments(false);
	}

	final ParentUserCommentActivity activity;

	CommentRefreshListener(ParentUserCommentActivity activity) {
		super();
		this.activity = activity;
	}
	
}
