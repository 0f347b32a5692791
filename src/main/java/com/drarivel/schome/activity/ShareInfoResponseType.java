/*
 * Gives Gson the generic type ResponseEntity<JsonObject> through a TypeToken subclass, so the
 * share payload stays a raw JSON object.
 */
package com.drarivel.schome.activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;

class ShareInfoResponseType extends TypeToken<ResponseEntity<JsonObject>> {
    final ShareInfoResponseListener listener;

    ShareInfoResponseType(ShareInfoResponseListener listener) {
        this.listener = listener;
    }
}
