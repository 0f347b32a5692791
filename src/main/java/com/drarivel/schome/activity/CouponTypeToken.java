/*
 * Being a subclass lets Gson read the full generic type ResponseEntity<CouponEntity> at runtime,
 * so the data part parses into coupon entities.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.CouponEntity;
import com.drarivel.schome.entity.ResponseEntity;

class CouponTypeToken extends TypeToken<ResponseEntity<CouponEntity>> {
	final CouponListResponseListener owner;
	CouponTypeToken(CouponListResponseListener owner) {
		super();
		this.owner = owner;
	}
}
