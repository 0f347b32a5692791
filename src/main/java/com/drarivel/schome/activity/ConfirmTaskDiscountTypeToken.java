/*
 * TypeToken subclass that captures ResponseEntity<DiscountEntity> so Gson can deserialize the
 * generic response; it holds the listener that created it.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.DiscountEntity;
import com.drarivel.schome.entity.ResponseEntity;

class ConfirmTaskDiscountTypeToken extends TypeToken<ResponseEntity<DiscountEntity>> {
    final ConfirmTaskDiscountListener listener;
    ConfirmTaskDiscountTypeToken(ConfirmTaskDiscountListener listener) {
        this.listener = listener;
    }
}
