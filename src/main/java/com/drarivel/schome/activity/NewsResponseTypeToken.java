/*
 * Gson type token for ResponseEntity<NewsEntity>, which lets NewsResponseListener parse the banner
 * list with its element type.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.NewsEntity;
import com.drarivel.schome.entity.ResponseEntity;

class NewsResponseTypeToken extends TypeToken<ResponseEntity<NewsEntity>>
{
    final NewsResponseListener listener;

    NewsResponseTypeToken(NewsResponseListener listener)
    {
        this.listener = listener;
    }
}
