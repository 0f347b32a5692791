/*
 * Click handler for one news banner item that opens WebViewActivity with the item's title and
 * link. For a logged-in user whose link ends in package=, it joins the current user's mobile, name
 * and sex with | and appends them URL-encoded to the link. When the clicked view carries a tag,
 * the tag's text is recorded as an analytics event.
 */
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

class NewsClickListener implements android.view.View.OnClickListener
{

    final MainActivity activity;
    private final NewsEntity news;

    NewsClickListener(MainActivity activity, NewsEntity news)
    {
        this.activity = activity;
        this.news = news;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("KEY_WEB_TITLE", news.Title);
        // links ending in "package=" get the user's data appended
        if(UserUtils.isLoggedIn(activity) && !TextUtils.isEmpty(news.Link) && news.Link.endsWith("package="))
        {
            String userValue = App.getCurrentUser().getMobile() + "|" + App.getCurrentUser().getName() + "|" + App.getCurrentUser().getSex();
            String encoded;
            try
            {
                // Encoding turns the | separators and any non-ASCII characters into %XX form; for
                // example, | becomes %7C.
                encoded = URLEncoder.encode(userValue, "utf-8");
            }
            catch(UnsupportedEncodingException e)
            {
                e.printStackTrace();
                encoded = userValue;
            }
            intent.putExtra("KEY_WEB_URL", news.Link + encoded);
        } else
        {
            intent.putExtra("KEY_WEB_URL", news.Link);
        }
        activity.startActivity(intent);
        
        if (null != view.getTag()){
			TCAgent.onEvent(activity, "首页广告", view.getTag().toString());
		}
    }
}
