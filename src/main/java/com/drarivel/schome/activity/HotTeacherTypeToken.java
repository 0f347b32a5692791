/*
 * Gson type token for ResponseEntity<HotTeacherEntity>, used by HotTeacherErrorListener to parse
 * the cached response in the same shape as a live one.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.HotTeacherEntity;
import com.drarivel.schome.entity.ResponseEntity;

class HotTeacherTypeToken extends TypeToken<ResponseEntity<HotTeacherEntity>>
{
    final HotTeacherErrorListener listener;
    
    HotTeacherTypeToken(HotTeacherErrorListener listener)
    {
        this.listener = listener;
    }
}
