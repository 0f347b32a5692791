/*
 * Captures ResponseEntity<TaskEntity> as a full generic type so Gson builds typed TaskEntity rows
 * for TaskListResponseListener.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TaskEntity;

class TaskListTypeToken extends TypeToken<ResponseEntity<TaskEntity>> {
    final TaskListResponseListener listener;

    TaskListTypeToken(TaskListResponseListener listener) {
        this.listener = listener;
    }
}
