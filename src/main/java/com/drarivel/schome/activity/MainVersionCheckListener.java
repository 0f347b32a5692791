/*
 * Handles the version-check response. It reads Version and DownLoadUrl from the single data
 * object. When Version differs from the installed version name, it shows a ConfirmDialog whose
 * confirm action is an ApkDownloadClickListener for that URL. MainApkDownloadCallback reaches the
 * activity through this object's activity field.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.AppInfoUtils;
import com.drarivel.schome.widget.ConfirmDialog;

class MainVersionCheckListener implements Response.Listener
{
    final MainActivity activity;

    MainVersionCheckListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        checkVersion((String) response);
    }

    public void checkVersion(String response)
    {
        ResponseEntity<JsonObject> entity = new Gson().fromJson(response, new VersionCheckTypeToken(this).getType());
        if(entity != null && entity.isStatusSuccess())
        {
            JsonObject versionInfo = entity.getDataInfo().getSingleData();
            String version = versionInfo.get("Version").getAsString();
            String downloadUrl = versionInfo.get("DownLoadUrl").getAsString();
            String currentVersion = AppInfoUtils.getVersionName(activity);
            // Any difference triggers the prompt, not only a higher version: a server value of 2.0
            // against installed 2.1 still prompts.
            if(!currentVersion.equals(version))
            {
                ConfirmDialog dialog = new ConfirmDialog(activity, 1);
                dialog.setMessage("\u6709\u65B0\u7248\u672C\u662F\u5426\u66F4\u65B0!");
                dialog.setOnConfirmListener(new ApkDownloadClickListener(this, downloadUrl));
                dialog.show();
            }
        }
    }
}
