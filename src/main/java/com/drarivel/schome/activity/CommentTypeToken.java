/*
 * Captures ResponseEntity<EvaluationEntity> as a full parameterized type, so that getType() gives
 * Gson what it needs to deserialize comment pages.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.EvaluationEntity;
import com.drarivel.schome.entity.ResponseEntity;

class CommentTypeToken extends TypeToken<ResponseEntity<EvaluationEntity>> {

    final CommentResponseListener listener;
    
    CommentTypeToken(CommentResponseListener commentResponseListener) {
        this.listener=commentResponseListener;
    }
    
}
