package com.drarivel.schome.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.NewsEntity;
import com.drarivel.schome.utils.UserUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Opens a news link in the in-app web view and logs a tap event when the view has a tag.
 */
class NewsClickListener implements android.view.View.OnClickListener
{

    final MainActivity activity;
    private final NewsEntity news;

    NewsClickListener(MainActivity mainactivity, NewsEntity newsentity)
    {
        activity = mainactivity;
        news = newsentity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("KEY_WEB_TITLE", news.Title);
        // links ending in "package=" get the user's data appended
        if(UserUtils.isLoggedIn(activity) && !TextUtils.isEmpty(news.Link) && news.Link.endsWith("package="))
        {
            // The user value is mobile, name and sex joined by '|', URL-encoded and appended after
            // the trailing "package=".
            String s = (new StringBuilder(String.valueOf(App.getCurrentUser().getMobile()))).append("|").append(App.getCurrentUser().getName()).append("|").append(App.getCurrentUser().getSex()).toString();
            String s1;
            try
            {
                s1 = URLEncoder.encode(s, "utf-8");
            }
            catch(UnsupportedEncodingException e)
            {
                e.printStackTrace();
                // If encoding is not supported, the raw joined string is appended instead.
                s1 = s;
            }
            intent.putExtra("KEY_WEB_URL", (new StringBuilder(String.valueOf(news.Link))).append(s1).toString());
        } else
        {
            intent.putExtra("KEY_WEB_URL", news.Link);
        }
        activity.startActivity(intent);
        
        // The tag carries the event label; untagged views send no analytics event.
        if (null != view.getTag()){
			TCAgent.onEvent(activity, "首页广告", view.getTag().toString());
		}
    }
}
