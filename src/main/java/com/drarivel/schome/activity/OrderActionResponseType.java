/*
 * Gives Gson the generic type ResponseEntity<OrderDetailEntity> through a TypeToken subclass.
 * OrderActionResponseListener builds one for each reply and passes itself in.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.OrderDetailEntity;
import com.drarivel.schome.entity.ResponseEntity;

class OrderActionResponseType extends TypeToken<ResponseEntity<OrderDetailEntity>> {
    final OrderActionResponseListener listener;

    OrderActionResponseType(OrderActionResponseListener listener) {
        this.listener = listener;
    }
}
