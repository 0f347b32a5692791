/*
 * Gives Gson the generic type ResponseEntity<TeacherDetailEntity> through a TypeToken subclass.
 * TeacherDetailResponseListener builds one for each reply and passes itself in.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TeacherDetailEntity;

class TeacherDetailResponseType extends TypeToken<ResponseEntity<TeacherDetailEntity>> {
    final TeacherDetailResponseListener listener;

    TeacherDetailResponseType(TeacherDetailResponseListener listener) {
        this.listener = listener;
    }
}
