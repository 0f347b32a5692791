/*
 * Captures the full generic type ResponseEntity of TeacherDetailEntity, which
 * CancelCollectResponseListener hands to Gson so the payload is parsed with its element type.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TeacherDetailEntity;

class CancelCollectTypeToken extends TypeToken<ResponseEntity<TeacherDetailEntity>> {
    final CancelCollectResponseListener listener;

    CancelCollectTypeToken(CancelCollectResponseListener listener) {
        this.listener = listener;
    }
}
