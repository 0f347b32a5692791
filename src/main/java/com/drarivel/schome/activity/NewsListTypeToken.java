/*
 * Gson type token that captures ResponseEntity<NewsEntity>, so a news response parses into
 * NewsEntity items; it keeps a MainActivity reference.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.NewsEntity;
import com.drarivel.schome.entity.ResponseEntity;

class NewsListTypeToken extends TypeToken<ResponseEntity<NewsEntity>>
{
    final MainActivity activity;

    NewsListTypeToken(MainActivity activity)
    {
        this.activity = activity;
    }
}
