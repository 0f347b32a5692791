/*
 * Captures ResponseEntity<String> as a full generic type so Gson can parse the reply handled by
 * SystemMessageReadListener.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;

class StringResponseTypeToken extends TypeToken<ResponseEntity<String>> {
    final SystemMessageReadListener listener;

    StringResponseTypeToken(SystemMessageReadListener listener) {
        this.listener = listener;
    }
}
