/*
 * Gson type token for a ResponseEntity of evaluation labels, created by the label response
 * listener; the stored listener reference is not read anywhere in this class.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.EvaluationLabelEntity;
import com.drarivel.schome.entity.ResponseEntity;

class CommentLabelResponseToken extends
		TypeToken<ResponseEntity<EvaluationLabelEntity>> {

	final CommentLabelResponseListener outer;

	CommentLabelResponseToken(CommentLabelResponseListener listener) {
		super();
		outer = listener;
	}

}
