/*
 * Captures ResponseEntity<MessageEntity> as a full generic type so Gson can build the paged
 * message list read by SystemMessageLoadListener.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.MessageEntity;
import com.drarivel.schome.entity.ResponseEntity;

class MessageListTypeToken extends TypeToken<ResponseEntity<MessageEntity>> {
    final SystemMessageLoadListener listener;

    MessageListTypeToken(SystemMessageLoadListener listener) {
        this.listener = listener;
    }
}
