/*
 * A download callback for ShowBigImage. Progress, success and failure are each wrapped in a
 * Runnable and posted with runOnUiThread, so their view updates run on the UI thread whatever
 * thread the callback arrives on.
 */
package com.drarivel.schome.activity;

import com.drarivel.schome.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 大图下载的回调：进度、完成和失败都转到界面线程
 */
class BigImageLoader extends RequestCallBack<File> {
	final ShowBigImage activity;

	BigImageLoader(ShowBigImage activity) {
		this.activity = activity;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// For example, 500 of 2000 bytes gives 25. An unknown total of 0 gives 0 rather than a
		// division by zero.
		int percent = total > 0 ? (int) (current * 100 / total) : 0;
		activity.runOnUiThread(new ImageProgressUpdateRunnable(this, activity.getString(R.string.Download_the_pictures), percent));
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		activity.runOnUiThread(new ImageLoadRunnable(this));
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.runOnUiThread(new ImageLoadFailedRunnable(this));
	}
}
