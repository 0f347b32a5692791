/*
 * Subclassing TypeToken keeps the generic type ResponseEntity<MessageEntity> at runtime, so Gson
 * can parse pages of system messages.
 */
package com.drarivel.schome.fragment;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.MessageEntity;
import com.drarivel.schome.entity.ResponseEntity;

class SystemMessageTypeToken extends TypeToken<ResponseEntity<MessageEntity>> {
    final SystemMessageResponseListener listener;

    SystemMessageTypeToken(SystemMessageResponseListener listener) {
        this.listener = listener;
    }
}
