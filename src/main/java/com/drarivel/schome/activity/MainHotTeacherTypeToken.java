/*
 * Gson type token that captures ResponseEntity<HotTeacherEntity> for parsing hot-teacher
 * responses; it holds a MainActivity reference.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.HotTeacherEntity;
import com.drarivel.schome.entity.ResponseEntity;

class MainHotTeacherTypeToken extends TypeToken<ResponseEntity<HotTeacherEntity>>
{
    final MainActivity activity;

    MainHotTeacherTypeToken(MainActivity activity)
    {
        this.activity = activity;
    }
}
