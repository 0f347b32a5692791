/*
 * TypeToken subclass giving Gson the full ResponseEntity<String> type for the reset-password
 * reply, since the subclass keeps the type argument at run time.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;

@SuppressWarnings("serial")
class ResetPasswordOneTypeToken extends
        TypeToken<ResponseEntity<String>> {
    final ResetPasswordOneResponseListener owner;

    ResetPasswordOneTypeToken(ResetPasswordOneResponseListener resetPasswordOneResponseListener) {
        this.owner = resetPasswordOneResponseListener;
    }
}
