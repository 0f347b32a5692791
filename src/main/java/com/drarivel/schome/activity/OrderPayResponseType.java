package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.MyOrderEntity;
import com.drarivel.schome.entity.ResponseEntity;

/**
 * Type token so Gson parses DataInfo as MyOrderEntity.
 */
class OrderPayResponseType extends TypeToken<ResponseEntity<MyOrderEntity>> {

    final OrderPayResponseListener listener;

    OrderPayResponseType(OrderPayResponseListener listener) {
        this.listener = listener;
    }
}
