/*
 * Captures ResponseEntity<UserEntity> as a generic Type for Gson when parsing the WeChat login
 * response.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.UserEntity;

class WeixinLoginResponseType extends TypeToken<ResponseEntity<UserEntity>> {
	final WeixinLoginResponseListener listener;

	WeixinLoginResponseType(WeixinLoginResponseListener listener) {
		this.listener = listener;
	}
}
