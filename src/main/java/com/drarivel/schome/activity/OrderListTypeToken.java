/*
 * Captures ResponseEntity<MyOrderEntity> as a runtime generic type, so Gson parses the data list
 * into order entities.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.MyOrderEntity;
import com.drarivel.schome.entity.ResponseEntity;

class OrderListTypeToken extends TypeToken<ResponseEntity<MyOrderEntity>> {
	final OrderListResponseListener owner;
	OrderListTypeToken(OrderListResponseListener owner) {
		super();
		this.owner = owner;
	}
}
