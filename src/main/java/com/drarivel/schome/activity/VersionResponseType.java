/*
 * Captures ResponseEntity<JsonObject> as a generic Type, so the version response keeps its data as
 * a raw Gson JsonObject.
 */
package com.drarivel.schome.activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;

class VersionResponseType extends TypeToken<ResponseEntity<JsonObject>> {
	final VersionCheckListener listener;

	VersionResponseType(VersionCheckListener listener) {
		this.listener = listener;
	}
}
