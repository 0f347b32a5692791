/*
 * Token for the raw, non-generic ResponseEntity, so the reply is parsed with no element type given
 * for its data.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;

class RawResponseTypeToken extends TypeToken<ResponseEntity> {
	final ActionResponseListener owner;
	RawResponseTypeToken(ActionResponseListener owner) {
		super();
		this.owner = owner;
	}
}
