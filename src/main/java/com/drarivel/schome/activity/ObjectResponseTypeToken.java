/*
 * Captures ResponseEntity<Object> so Gson can parse the task reply handled by
 * TaskDetailResponseListener.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;

class ObjectResponseTypeToken extends TypeToken<ResponseEntity<Object>> {
    final TaskDetailResponseListener listener;

    ObjectResponseTypeToken(TaskDetailResponseListener listener) {
        this.listener = listener;
    }
}
