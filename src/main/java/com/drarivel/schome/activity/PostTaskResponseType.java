/*
 * Gson type token for ResponseEntity<Object>, subclassed so the generic argument is still known at
 * runtime.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;

class PostTaskResponseType extends TypeToken<ResponseEntity<Object>>{

	final PostTaskResponseListener listener;

	PostTaskResponseType(PostTaskResponseListener listener) {
		this.listener = listener;
	}
}
