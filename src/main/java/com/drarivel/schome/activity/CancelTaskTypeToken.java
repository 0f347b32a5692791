/*
 * Captures the generic type ResponseEntity<Object> so Gson can parse, with its type argument, the
 * reply handled by TaskManageCancelResponseListener.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;

class CancelTaskTypeToken extends TypeToken<ResponseEntity<Object>> {
    final TaskManageCancelResponseListener listener;

    CancelTaskTypeToken(TaskManageCancelResponseListener listener) {
        this.listener = listener;
    }
}
