package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;

/**
 * A subclass of TypeToken, so Gson can read the generic type ResponseEntity<String>.
 */
class VerifyResponseType extends TypeToken<ResponseEntity<String>>
{

    final VerifyCodeResponseListener2 activity;

    VerifyResponseType(VerifyCodeResponseListener2 verifycoderesponselistener2)
    {
        super();
        activity = verifycoderesponselistener2;
    }
}
