/*
 * Gson TypeToken subclass that carries the generic ResponseEntity<ClassDetailEntity> type so
 * fromJson can build the nested entity. It also holds a reference to the listener.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ClassDetailEntity;
import com.drarivel.schome.entity.ResponseEntity;

class ClassDetailResponseType extends TypeToken<ResponseEntity<ClassDetailEntity>> {
  final ClassDetailResponseListener listener;

  ClassDetailResponseType(ClassDetailResponseListener listener) {
    this.listener = listener;
  }
}
