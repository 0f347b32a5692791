/*
 * Captures the generic type ResponseEntity<String> for Gson by subclassing TypeToken, so getType()
 * keeps the type argument that erasure would otherwise drop.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;

class BindPhoneVerifyCodeTypeToken extends TypeToken<ResponseEntity<String>>
{

    final BindPhoneVerifyCodeListener listener;

    BindPhoneVerifyCodeTypeToken(BindPhoneVerifyCodeListener listener)
    {
        super();
        this.listener = listener;
    }
}
