package com.drarivel.schome.fragment;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.EmUserEntity;
import com.drarivel.schome.entity.ResponseEntity;

/**
 * Keeps the generic type ResponseEntity<EmUserEntity> available to Gson at runtime.
 */
class UserInfoTypeToken extends TypeToken<ResponseEntity<EmUserEntity>> {
    final UserInfoResponseListener listener;

    UserInfoTypeToken(UserInfoResponseListener listener) {
        this.listener = listener;
    }
}
