/*
 * Gson type token for ResponseEntity<JsonObject>, which lets MainVersionCheckListener read Version
 * and DownLoadUrl by name.
 */
package com.drarivel.schome.activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;

class VersionCheckTypeToken extends TypeToken<ResponseEntity<JsonObject>>
{
    final MainVersionCheckListener listener;

    VersionCheckTypeToken(MainVersionCheckListener listener)
    {
        this.listener = listener;
    }
}
