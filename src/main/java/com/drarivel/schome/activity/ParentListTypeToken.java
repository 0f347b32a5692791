/*
 * Captures ResponseEntity<TeacherDetailEntity.OrderParentList> as a full generic type, so Gson
 * fills the parent list with the right element class.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TeacherDetailEntity;

class ParentListTypeToken extends TypeToken<ResponseEntity<TeacherDetailEntity.OrderParentList>> {

    final ParentListResponseListener listener;
    
    ParentListTypeToken(ParentListResponseListener parentListResponseListener) {
        this.listener=parentListResponseListener;
    }
    
}
