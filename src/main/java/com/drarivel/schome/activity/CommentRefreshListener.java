package com.drarivel.schome.activity;

import android.widget.ListView;

import com.drarivel.schome.widget.pulltorefresh.PullToRefreshBase;

/**
 * Pull to refresh handler. a reloads from scratch and b appends the next page.
 */
class CommentRefreshListener implements
		PullToRefreshBase.d<ListView> {
	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		activity.loadComments(true);
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		activity.loadComments(false);
	}

	final ParentUserCommentActivity activity;

	CommentRefreshListener(ParentUserCommentActivity parentusercommentactivity) {
		super();
		activity = parentusercommentactivity;
	}
	
}
