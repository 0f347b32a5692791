/*
 * Gson type token that keeps ResponseEntity<UserEntity> at runtime, so the registration reply
 * parses into a typed user.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.UserEntity;

class RegisterResponseType extends TypeToken<ResponseEntity<UserEntity>> {

	final RegisterResponseListener listener;

	RegisterResponseType(RegisterResponseListener listener) {
		this.listener = listener;
	}

}
