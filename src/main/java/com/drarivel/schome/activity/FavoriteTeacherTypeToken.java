/*
 * TypeToken subclass that lets Gson resolve ResponseEntity<FavTeacherEntity>; it keeps the
 * listener that created it.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.FavTeacherEntity;
import com.drarivel.schome.entity.ResponseEntity;

class FavoriteTeacherTypeToken extends TypeToken<ResponseEntity<FavTeacherEntity>> {
    final FavoriteTeacherListener listener;
    FavoriteTeacherTypeToken(FavoriteTeacherListener listener) {
        this.listener = listener;
    }
}
