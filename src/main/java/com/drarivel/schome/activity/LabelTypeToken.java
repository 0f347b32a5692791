/*
 * Captures ResponseEntity<EvaluationLabelEntity> as a full generic type for Gson;
 * LabelResponseListener creates a fresh instance for each response.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.EvaluationLabelEntity;
import com.drarivel.schome.entity.ResponseEntity;

class LabelTypeToken extends TypeToken<ResponseEntity<EvaluationLabelEntity>> {

    final LabelResponseListener listener;

    LabelTypeToken(LabelResponseListener labelResponseListener) {
        this.listener=labelResponseListener;
    }

}
