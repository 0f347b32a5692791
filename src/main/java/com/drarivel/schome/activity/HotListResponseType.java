/*
 * Subclassing TypeToken captures ResponseEntity<TeacherEntity> as a full generic Type, which
 * HotListSuccessListener passes to Gson.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TeacherEntity;

class HotListResponseType extends TypeToken<ResponseEntity<TeacherEntity>> {
	final HotListSuccessListener listener;

	HotListResponseType(HotListSuccessListener listener) {
		this.listener = listener;
	}
}
