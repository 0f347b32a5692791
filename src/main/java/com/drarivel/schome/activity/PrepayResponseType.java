/*
 * TypeToken subclass that carries ResponseEntity<PrepayEntity> so Gson can parse the prepay reply.
 * It also holds a reference to the listener.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.PrepayEntity;
import com.drarivel.schome.entity.ResponseEntity;

class PrepayResponseType extends TypeToken<ResponseEntity<PrepayEntity>> {
  final PrepayResponseListener listener;

  PrepayResponseType(PrepayResponseListener listener) {
    this.listener = listener;
  }
}
