/*
 * Gson TypeToken subclass that captures the full generic type ResponseEntity<TeacherEntity>.
 * FindTechResponseListener passes its getType() to fromJson so that the nested list items are
 * built as TeacherEntity objects.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TeacherEntity;

class FindTechTypeToken extends TypeToken<ResponseEntity<TeacherEntity>>{

	final FindTechResponseListener listener;
	
	FindTechTypeToken(FindTechResponseListener listener){
		this.listener = listener;
	}
}
