/*
 * Handles the home news response. On success it stores the raw response under
 * PREF_KEY_NEWS_LIST_JSON, appends the banner's width and height to each item's MainImage URL, and
 * passes the list to MainActivity.loadNews. A null list is still passed to loadNews.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.NewsEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.PrefUtils;

import java.util.List;

class NewsResponseListener implements Response.Listener
{
    final MainActivity activity;

    NewsResponseListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        handleNews((String) response);
    }

    public void handleNews(String response)
    {
        LogUtils.log("getHomeNews" + response);
        ResponseEntity<NewsEntity> entity = new Gson().fromJson(response, new NewsResponseTypeToken(this).getType());
        if(entity != null && entity.isStatusSuccess())
        {
            PrefUtils.putString(activity, "PREF_KEY_NEWS_LIST_JSON", response);
            List<NewsEntity> list = entity.DataInfo.getListData();
            if(list != null)
            {
                // request images sized to the banner
                for(int i = 0; i < list.size(); i++)
                {
                    NewsEntity news = list.get(i);
                    // Example: with imageWidth 720 and topHeight 300, a.jpg becomes
                    // a.jpg?w=720&h=300. The text already stored keeps the unsized URLs.
                    news.MainImage = news.MainImage + "?w=" + activity.imageWidth + "&h=" + activity.topHeight;
                }

            }
            activity.loadNews(list);
        }
    }
}
