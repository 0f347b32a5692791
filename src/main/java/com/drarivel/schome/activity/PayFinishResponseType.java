/*
 * TypeToken subclass that carries ResponseEntity<PayFinish> so Gson can parse the payment-finished
 * reply. It also holds a reference to the listener.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.PayFinish;
import com.drarivel.schome.entity.ResponseEntity;

class PayFinishResponseType extends TypeToken<ResponseEntity<PayFinish>> {
  final PayFinishResponseListener listener;

  PayFinishResponseType(PayFinishResponseListener listener) {
    this.listener = listener;
  }
}
