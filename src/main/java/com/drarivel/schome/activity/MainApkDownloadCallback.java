/*
 * Drives the download notification and the install step for the update apk that
 * ApkDownloadClickListener starts. onStart creates a builder on MainActivity and posts it with id
 * 1, onLoading updates that same id with a percentage, and onFailure or onSuccess finish it. The
 * builder and manager live on the activity, reached through parent.parent, so onStart must run
 * before the other callbacks use the builder. On success the apk goes to the system installer only
 * if its package name and signatures match the installed app; otherwise the file is deleted.
 */
package com.drarivel.schome.activity;

import android.app.PendingIntent;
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

class MainApkDownloadCallback extends RequestCallBack<File>
{

    /**
     * The target file chosen by ApkDownloadClickListener; on success this file is checked, then
     * either installed or deleted.
     */
    private final File apkFile;

    MainApkDownloadCallback(ApkDownloadClickListener parent, File apkFile)
    {
        this.parent = parent;
        this.apkFile = apkFile;
    }

    @Override
    public void onStart()
    {
        this.parent.parent.activity.notificationBuilder = new NotificationCompat.Builder(this.parent.parent.activity);
        this.parent.parent.activity.notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        this.parent.parent.activity.notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.parent.parent.activity.getResources(), R.drawable.ic_launcher));
        this.parent.parent.activity.notificationBuilder.setContentTitle("DemoApp\u4E0B\u8F7D");
        this.parent.parent.activity.notificationBuilder.setContentText("\u5F00\u59CB\u4E0B\u8F7D");
        // Tapping reopens MainActivity with current extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.parent.parent.activity, 0, new Intent(this.parent.parent.activity, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        this.parent.parent.activity.notificationBuilder.setContentIntent(pendingIntent);
        // A maximum of 100 with determinate progress at 0 matches the percentage scale that
        // onLoading computes.
        this.parent.parent.activity.notificationBuilder.setProgress(100, 0, false);
        this.parent.parent.activity.notificationManager.notify(1, this.parent.parent.activity.notificationBuilder.build());
        super.onStart();
    }

    @Override
    public void onFailure(HttpException error, String message)
    {
        this.parent.parent.activity.notificationBuilder.setContentText("\u4E0B\u8F7D\u5931\u8D25");
        // setProgress(0, 0, false) removes the progress bar from the notification.
        this.parent.parent.activity.notificationBuilder.setProgress(0, 0, false);
        this.parent.parent.activity.notificationManager.notify(1, this.parent.parent.activity.notificationBuilder.build());
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo)
    {
        // only hand the apk to the installer when it is this app, signed with this app's certificate
        if(!isSignedLikeThisApp(apkFile))
        {
            // A rejected apk is removed and its notification is withdrawn, so no completion state
            // is shown.
            apkFile.delete();
            this.parent.parent.activity.notificationManager.cancel(1);
            return;
        }
        // open the system installer for the downloaded apk
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK lets the installer start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.parent.parent.activity.startActivity(intent);
        this.parent.parent.activity.notificationBuilder.setContentText("\u4E0B\u8F7D\u5B8C\u6210");
        this.parent.parent.activity.notificationBuilder.setProgress(0, 0, false);
        this.parent.parent.activity.notificationManager.notify(1, this.parent.parent.activity.notificationBuilder.build());
        this.parent.parent.activity.notificationManager.cancel(1);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading)
    {
        // Example: current 2500000 of total 10000000 gives 0.25 * 100 = 25. The float division
        // avoids integer division truncating the result to 0.
        int progress = (int)(((float)current / (float)total) * 100F);
        this.parent.parent.activity.notificationBuilder.setContentText("\u4E0B\u8F7D\u8FDB\u5EA6\uFF1A" + progress + "%");
        this.parent.parent.activity.notificationBuilder.setProgress(100, progress, false);
        this.parent.parent.activity.notificationManager.notify(1, this.parent.parent.activity.notificationBuilder.build());
        super.onLoading(total, current, isUploading);
    }

    /**
     * Returns true only if the archive parses, carries at least one signature and declares this
     * app's package name, and its signature array equals the installed package's array. If the
     * installed package cannot be found, it returns false.
     */
    private boolean isSignedLikeThisApp(File file)
    {
        PackageManager pm = this.parent.parent.activity.getPackageManager();
        String packageName = this.parent.parent.activity.getPackageName();
        try
        {
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if(archive == null || archive.signatures == null || archive.signatures.length == 0 || !packageName.equals(archive.packageName))
                return false;
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the Signature entries pairwise with equals, so both their
            // count and their order must match.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        }
        catch(PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    final ApkDownloadClickListener parent;
}
