/*
 * Parses the system-articles response as ResponseEntity<SysArticleEntity>. On a success status, it
 * hands the list to App.setSysArticles. A failure status or a null parse result leaves the stored
 * list as it was.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.SysArticleEntity;
import com.drarivel.schome.utils.LogUtils;

import java.util.List;

class SysArticleListener  implements Response.Listener
{
    final MainActivity activity;

    SysArticleListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        handleSysArticles((String) response);
    }

    public void handleSysArticles(String response)
    {
        LogUtils.log(response);
        ResponseEntity<SysArticleEntity> entity = new Gson().fromJson(response, new SysArticleTypeToken(this).getType());
        if(entity != null && entity.isStatusSuccess())
        {
            List<SysArticleEntity> sysArticle = entity.getDataInfo().getListData();
            App.setSysArticles(sysArticle);
        }
    }
}
