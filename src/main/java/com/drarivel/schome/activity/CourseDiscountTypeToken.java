/*
 * TypeToken subclass that preserves ResponseEntity<DiscountEntity> for Gson deserialization; it
 * stores the listener that created it.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.DiscountEntity;
import com.drarivel.schome.entity.ResponseEntity;

class CourseDiscountTypeToken extends TypeToken<ResponseEntity<DiscountEntity>> {
    final CourseDiscountListener listener;
    CourseDiscountTypeToken(CourseDiscountListener listener) {
        this.listener = listener;
    }
}
