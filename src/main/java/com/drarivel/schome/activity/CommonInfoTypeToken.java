/*
 * Gson type token for ResponseEntity<JsonObject>, which lets CommonInfoListener keep the data as
 * raw JSON before storing it.
 */
package com.drarivel.schome.activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;

class CommonInfoTypeToken extends TypeToken<ResponseEntity<JsonObject>>
{
    final CommonInfoListener listener;

    CommonInfoTypeToken(CommonInfoListener listener)
    {
        this.listener = listener;
    }
}
