/*
 * Gson type token that keeps ResponseEntity<TaskResponseEntity> at runtime, so
 * ReceiveTechResponseListener can parse the list reply into typed entities.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TaskResponseEntity;

class ReceiveTechResponseType extends TypeToken<ResponseEntity<TaskResponseEntity>> {

	final ReceiveTechResponseListener listener;
	
	ReceiveTechResponseType(ReceiveTechResponseListener listener) {
		this.listener = listener;
	}
}
