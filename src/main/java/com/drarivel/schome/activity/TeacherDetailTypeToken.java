/*
 * Supplies the generic type ResponseEntity of TeacherDetailEntity that TeacherDetailLoadListener
 * hands to Gson when parsing the detail response.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TeacherDetailEntity;

class TeacherDetailTypeToken extends TypeToken<ResponseEntity<TeacherDetailEntity>> {
    final TeacherDetailLoadListener listener;

    TeacherDetailTypeToken(TeacherDetailLoadListener listener) {
        this.listener = listener;
    }
}
