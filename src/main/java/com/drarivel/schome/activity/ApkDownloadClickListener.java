/*
 * Handles the confirm button of the update dialog by downloading the offered apk. It takes the
 * last path segment of the download URL as the file name, removes any existing file with that name
 * in the demoapp folder of external storage, and starts an HttpUtils download that reports to
 * MainApkDownloadCallback. It stores the notification manager on the activity first, because the
 * callback posts its notifications through that field.
 */
package com.drarivel.schome.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.lidroid.xutils.HttpUtils;

import java.io.File;

class ApkDownloadClickListener implements DialogInterface.OnClickListener
{

    final MainVersionCheckListener parent;
    private final String downloadUrl;

    ApkDownloadClickListener(MainVersionCheckListener parent, String downloadUrl)
    {
      this.parent = parent;
      this.downloadUrl = downloadUrl;
    }

@Override
public void onClick(DialogInterface dialog, int which)
{
    parent.activity.notificationManager = (NotificationManager)parent.activity.getSystemService(Context.NOTIFICATION_SERVICE);
    String filePath = downloadUrl;
    // Example: for a/b/app-2.1.apk the last slash is found and fileName becomes app-2.1.apk; with
    // no slash, index is -1 and the whole URL is used.
    int index = filePath.lastIndexOf('/');
    String fileName = filePath.substring(index + 1);
    File file = new File(Environment.getExternalStorageDirectory(), "/demoapp/" + fileName);
    System.out.println(file.getAbsolutePath());
    
    // drop an earlier copy before downloading again
    if(file.exists() && file.isFile())
    {
        System.out.println("\u6587\u4EF6\u5DF2\u5B58\u5728");
        file.delete();
    }
    
    (new HttpUtils()).download(downloadUrl, file.getAbsolutePath(), true, true, new MainApkDownloadCallback(this, file));
    dialog.dismiss();
}
}
