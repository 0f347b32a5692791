/*
 * TypeToken subclass giving Gson the type ResponseEntity<JsonObject>; it keeps the listener that
 * built it.
 */
package com.drarivel.schome.activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;

class CourseOrderTypeToken extends TypeToken<ResponseEntity<JsonObject>> {
    final CourseOrderListener listener;
    CourseOrderTypeToken(CourseOrderListener listener) {
        this.listener = listener;
    }
}
