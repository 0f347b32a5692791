/*
 * Gson type token for the raw ResponseEntity type, used when only the status of a response is
 * checked.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;

class ResponseStatusTypeToken extends TypeToken<ResponseEntity>
{
    final ResponseStatusListener listener;

    ResponseStatusTypeToken(ResponseStatusListener listener)
    {
        this.listener = listener;
    }
}
