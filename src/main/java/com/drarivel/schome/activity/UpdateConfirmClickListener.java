/*
 * Starts the update download after the user confirms. The file name comes from the URL, and any
 * existing file of that name on external storage is deleted first. xUtils then downloads the file,
 * with ApkDownloadCallback reporting progress.
 */
package com.drarivel.schome.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.lidroid.xutils.HttpUtils;

import java.io.File;

class UpdateConfirmClickListener implements DialogInterface.OnClickListener {
	final VersionCheckListener activity;
	private final String url;

	UpdateConfirmClickListener(VersionCheckListener activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Set before the download starts, because ApkDownloadCallback posts every notification
		// through this manager.
		activity.activity.notificationManager = (NotificationManager) activity.activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		final int lastIndex = url.lastIndexOf('/');
		// Takes everything after the last slash, so a URL ending in /app/v2.apk gives v2.apk. With
		// no slash, lastIndexOf returns -1 and the whole URL is used.
		String fileName = url.substring(lastIndex + 1);
		File target = new File(Environment.getExternalStorageDirectory(), "/yuekebar/" + fileName);
		if (target.exists() && target.isFile()) {
			System.out.println("文件已存在");
			target.delete();
		}
		HttpUtils http = new HttpUtils();
		// 支持断点下载
		http.download(url, target.getAbsolutePath(), true, true, new ApkDownloadCallback(this, target));
		dialog.dismiss();
	}
}
