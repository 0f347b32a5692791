/*
 * Gson type token for ResponseEntity<JsonObject>, used by HomeTipListener to read the tip counts
 * by field name.
 */
package com.drarivel.schome.activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;

class HomeTipTypeToken extends TypeToken<ResponseEntity<JsonObject>>
{
    final HomeTipListener listener;

    HomeTipTypeToken(HomeTipListener listener)
    {
        this.listener = listener;
    }
}
