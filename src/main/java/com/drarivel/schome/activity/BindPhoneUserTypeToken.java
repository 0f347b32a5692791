/*
 * Gson type token that keeps ResponseEntity<UserEntity> at run time, so the user payload parses
 * into UserEntity.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.UserEntity;

class BindPhoneUserTypeToken extends TypeToken<ResponseEntity<UserEntity>>
{
    final BindPhoneActivity activity;

    BindPhoneUserTypeToken(BindPhoneActivity activity)
    {
        this.activity = activity;
    }
}
