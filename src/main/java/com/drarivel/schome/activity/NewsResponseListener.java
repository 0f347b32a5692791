package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.NewsEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.PrefUtils;

import java.util.List;

/**
 * Handles the news response: caches the raw body, adds size parameters to the image URLs, then
 * loads the list.
 */
class NewsResponseListener implements Response.Listener
{
    final MainActivity activity;

    NewsResponseListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onResponse(Object obj)
    {
        handleNews((String)obj);
    }

    public void handleNews(String response)
    {
        LogUtils.log((new StringBuilder("getHomeNews")).append(response).toString());
        ResponseEntity responseentity = (ResponseEntity)(new Gson()).fromJson(response, (new NewsResponseTypeToken(this)).getType());
        if(responseentity != null && responseentity.isStatusSuccess())
        {
            // The raw response is cached before the image URLs are changed, so the cached copy has
            // no size query.
            PrefUtils.putString(activity, "PREF_KEY_NEWS_LIST_JSON", response);
            List list = responseentity.DataInfo.getListData();
            if(list != null)
            {
                // request images sized to the banner
                for(int i = 0; i < list.size(); i++)
                {
                    NewsEntity newsentity = (NewsEntity)list.get(i);
                    // Assumes MainImage has no query string yet; e.g. width 720 and height 300
                    // give "?w=720&h=300".
                    newsentity.MainImage = (new StringBuilder(String.valueOf(newsentity.MainImage))).append("?w=").append(activity.imageWidth).append("&h=").append(activity.topHeight).toString();
                }

            }
            // A null list is still passed on, so loadNews must accept null.
            activity.loadNews(list);
        }
    }
}
