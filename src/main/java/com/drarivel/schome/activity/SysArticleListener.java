package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.SysArticleEntity;
import com.drarivel.schome.utils.LogUtils;

import java.util.List;

/**
 * Stores the system article list on App when the response succeeds.
 */
class SysArticleListener  implements Response.Listener
{
    final MainActivity activity;

    SysArticleListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onResponse(Object obj)
    {
        handleSysArticles((String)obj);
    }

    public void handleSysArticles(String response)
    {
        LogUtils.log(response);
        ResponseEntity<SysArticleEntity> responseentity = (ResponseEntity)(new Gson()).fromJson(response, (new SysArticleTypeToken(this)).getType());
        if(responseentity != null && responseentity.isStatusSuccess())
        {
            List<SysArticleEntity> sysArticle = responseentity.getDataInfo().getListData();
            // The list may be null and is stored as is.
            App.setSysArticles(sysArticle);
        }
    }
}
