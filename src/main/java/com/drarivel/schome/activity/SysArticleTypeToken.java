/*
 * Gson type token for ResponseEntity<SysArticleEntity>, used by SysArticleListener to parse the
 * article list.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.SysArticleEntity;

class SysArticleTypeToken extends TypeToken<ResponseEntity<SysArticleEntity>>
{
    final SysArticleListener listener;

    SysArticleTypeToken(SysArticleListener listener)
    {
        this.listener = listener;
    }
}
