/*
 * Downloads an update APK through xUtils and shows its progress in one notification with id 1, on
 * the activity reached through owner.activity.activity. onStart builds the shared notifBuilder,
 * and onLoading and onFailure update it. onSuccess checks that the file has this app's package
 * name and signatures before opening the system installer. The later callbacks reuse the builder
 * made in onStart, and all of them need notificationManager to be set on that activity before the
 * download starts.
 */
package com.drarivel.schome.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.drarivel.schome.R;

import java.io.File;
import java.util.Arrays;

class ApkDownloadCallback extends RequestCallBack<File> {

	final UpdateConfirmClickListener owner;
	/**
	 * The file being written. The same file is checked, then either handed to the installer or
	 * deleted on rejection.
	 */
	private final File apkFile;

	ApkDownloadCallback(UpdateConfirmClickListener owner, File apkFile) {
		this.owner = owner;
		this.apkFile = apkFile;
	}

	@Override
	public void onStart() {
		// A new builder replaces any left from an earlier download, so each download starts with
		// fresh text and progress.
		owner.activity.activity.notifBuilder = new NotificationCompat.Builder(owner.activity.activity);
		owner.activity.activity.notifBuilder.setSmallIcon(R.drawable.ic_launcher);
		owner.activity.activity.notifBuilder.setLargeIcon(BitmapFactory.decodeResource(
				owner.activity.activity.getResources(), R.drawable.ic_launcher));
		owner.activity.activity.notifBuilder.setContentTitle("约课吧下载");
		owner.activity.activity.notifBuilder.setContentText("开始下载");
		// Tapping the notification opens MainActivity. With FLAG_UPDATE_CURRENT, an existing
		// PendingIntent with request code 0 has its extras refreshed rather than a new one being
		// created.
		PendingIntent intent = PendingIntent.getActivity(owner.activity.activity, 0, new Intent(
				owner.activity.activity, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
		owner.activity.activity.notifBuilder.setContentIntent(intent);
		// The maximum is 100 and the bar is determinate, so onLoading can pass a plain percentage.
		owner.activity.activity.notifBuilder.setProgress(100, 0, false);
		owner.activity.activity.notificationManager.notify(1, owner.activity.activity.notifBuilder.build());
		super.onStart();
	}

	@Override
	public void onFailure(HttpException error, String message) {
		owner.activity.activity.notifBuilder.setContentText("下载失败");
		// A maximum of 0 removes the progress bar while the failure text stays visible.
		owner.activity.activity.notifBuilder.setProgress(0, 0, false);
		owner.activity.activity.notificationManager.notify(1, owner.activity.activity.notifBuilder.build());
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		// An archive that fails the package or signature check is deleted and its notification
		// removed, so no installer is opened.
		if (!isSignedLikeThisApp(apkFile)) {
			apkFile.delete();
			owner.activity.activity.notificationManager.cancel(1);
			return;
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.activity.activity.startActivity(intent);

		owner.activity.activity.notifBuilder.setContentText("下载完成");
		owner.activity.activity.notifBuilder.setProgress(0, 0, false);
		owner.activity.activity.notificationManager.notify(1, owner.activity.activity.notifBuilder.build());
		// The notification is cancelled straight after the final update, so the completion text is
		// only posted briefly.
		owner.activity.activity.notificationManager.cancel(1);
	}

	/**
	 * Returns true only when the APK parses, carries at least one signature, names this app's
	 * package, and has a signature array equal element by element to the installed app's. A
	 * NameNotFoundException yields false.
	 */
	private boolean isSignedLikeThisApp(File apk) {
		Context context = owner.activity.activity;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// Divides current by total, scales to 0..100 and truncates. For example, 350 of 1000 bytes
		// gives 35.
		int progress = (int) ((float) current / (float) total * 100);
		owner.activity.activity.notifBuilder.setContentText("下载进度：" + progress + "%");
		owner.activity.activity.notifBuilder.setProgress(100, progress, false);
		owner.activity.activity.notificationManager.notify(1, owner.activity.activity.notifBuilder.build());
		super.onLoading(total, current, isUploading);
	}
}
