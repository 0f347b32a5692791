/*
 * Gson type token for a ResponseEntity of teachers that holds the OrganizationTeacherPageListener
 * it was created for; that reference is not read anywhere in this class.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TeacherEntity;

class TeacherResponseToken extends TypeToken<ResponseEntity<TeacherEntity>> {
    final OrganizationTeacherPageListener outer;

    TeacherResponseToken(OrganizationTeacherPageListener listener)
    {
        super();
        outer = listener;
    }
}
