package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.UserEntity;

/**
 * Carries the generic type ResponseEntity<UserEntity> for Gson.
 */
class LoginResponseType extends TypeToken<ResponseEntity<UserEntity>> {
	final LoginResponseListener listener;

	LoginResponseType(LoginResponseListener listener) {
		this.listener = listener;
	}
}
