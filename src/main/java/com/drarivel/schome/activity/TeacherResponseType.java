/*
 * Gives Gson the generic type ResponseEntity<TeacherEntity> through a TypeToken subclass, and
 * keeps the TeacherListResponseListener passed to its constructor.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TeacherEntity;

class TeacherResponseType extends TypeToken<ResponseEntity<TeacherEntity>> {
    final TeacherListResponseListener outer;

    TeacherResponseType(TeacherListResponseListener listener) {
        outer = listener;
    }
}
