package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;

/**
 * Captures ResponseEntity for Gson, whatever the reply carries; the activity field is never read.
 */
@SuppressWarnings("serial")
class ResetPasswordTwoTypeToken extends
        TypeToken<ResponseEntity<Object>> {
    final ResetPasswordTwoActivity activity;

    ResetPasswordTwoTypeToken(ResetPasswordTwoActivity resetPasswordTwoActivity) {
        this.activity = resetPasswordTwoActivity;
    }
}
