/*
 * TypeToken subclass whose generic superclass lets Gson recover the full type
 * ResponseEntity<CouponEntity>; it also keeps the listener that creates it.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.CouponEntity;
import com.drarivel.schome.entity.ResponseEntity;

class ConfirmTaskCouponTypeToken extends TypeToken<ResponseEntity<CouponEntity>> {
    final ConfirmTaskCouponListener listener;

    ConfirmTaskCouponTypeToken(ConfirmTaskCouponListener listener) {
        this.listener = listener;
    }
}
