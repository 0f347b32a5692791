/*
 * Captures the List<SysArticleEntity> type so Gson can decode the saved article list JSON.
 */
package com.drarivel.schome.base;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.SysArticleEntity;

import java.util.List;

class SysArticleListToken extends TypeToken<List<SysArticleEntity>> {}
