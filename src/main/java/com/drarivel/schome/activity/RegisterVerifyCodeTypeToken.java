/*
 * TypeToken subclass that keeps the ResponseEntity<String> type argument at run time, which a
 * plain class literal would lose to erasure.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;

@SuppressWarnings("serial")
class RegisterVerifyCodeTypeToken extends
		TypeToken<ResponseEntity<String>> {
    final RegisterVerifyCodeListener owner;

    RegisterVerifyCodeTypeToken(RegisterVerifyCodeListener registerVerifyCodeListener) {
        this.owner = registerVerifyCodeListener;
    }
}
