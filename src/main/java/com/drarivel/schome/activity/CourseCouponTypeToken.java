package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.CouponEntity;
import com.drarivel.schome.entity.ResponseEntity;

/**
 * TypeToken subclass letting Gson resolve ResponseEntity<CouponEntity> at runtime; it keeps a
 * reference to the creating listener.
 */
class CourseCouponTypeToken extends TypeToken<ResponseEntity<CouponEntity>> {
    final CourseCouponListener listener;
    CourseCouponTypeToken(CourseCouponListener listener) {
        this.listener = listener;
    }
}
