/*
 * Captures ResponseEntity<Long> as a full generic type so Gson decodes the single data of the
 * collect reply as a Long.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;

class CollectIdTypeToken
extends TypeToken<ResponseEntity<Long>> {
    final TechCollectResponseListener listener;

    CollectIdTypeToken(TechCollectResponseListener listener) {
        this.listener = listener;
    }
}
