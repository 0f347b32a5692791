/*
 * Gson type token for a ResponseEntity of evaluation comments, created by the page response
 * listener; the stored listener reference is not read anywhere in this class.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.EvaluationEntity;
import com.drarivel.schome.entity.ResponseEntity;

class CommentPageResponseToken extends
		TypeToken<ResponseEntity<EvaluationEntity>> {
	final CommentPageResponseListener outer;

	CommentPageResponseToken(CommentPageResponseListener listener) {
		super();
		outer = listener;
	}

}
