/*
 * Gson type token that preserves ResponseEntity<HotTeacherEntity>, so HotTeacherResponseListener's
 * list parses into HotTeacherEntity objects instead of generic maps.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.HotTeacherEntity;
import com.drarivel.schome.entity.ResponseEntity;

class HotTeacherResponseTypeToken extends TypeToken<ResponseEntity<HotTeacherEntity>>
{
    final HotTeacherResponseListener listener;

    HotTeacherResponseTypeToken(HotTeacherResponseListener listener)
    {
        this.listener = listener;
    }
}
