/*
 * Captures ResponseEntity<ParentInfoEntity> as a runtime generic type, so Gson parses the data
 * into a parent-info entity.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ParentInfoEntity;
import com.drarivel.schome.entity.ResponseEntity;

class ProfileInfoTypeToken extends TypeToken<ResponseEntity<ParentInfoEntity>> {
	final ProfileInfoListener owner;
	ProfileInfoTypeToken(ProfileInfoListener owner) {
		super();
		this.owner = owner;
	}
}
