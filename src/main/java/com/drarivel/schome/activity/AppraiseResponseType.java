/*
 * Gives Gson the full generic type ResponseEntity<MyOrderEntity> through a TypeToken subclass, and
 * keeps the listener passed to its constructor.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.MyOrderEntity;
import com.drarivel.schome.entity.ResponseEntity;

class AppraiseResponseType extends TypeToken<ResponseEntity<MyOrderEntity>> {

    final AppraiseResponseListener listener;

    AppraiseResponseType(AppraiseResponseListener listener) {
        this.listener = listener;
    }
}
