/*
 * Captures the generic type ResponseEntity<String> for Gson, which needs a subclass to read it at
 * runtime.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;

class HeadImageTypeToken extends TypeToken<ResponseEntity<String>> {
	final HeadImageResponseListener owner;
	HeadImageTypeToken(HeadImageResponseListener owner) {
		super();
		this.owner = owner;
	}
}
