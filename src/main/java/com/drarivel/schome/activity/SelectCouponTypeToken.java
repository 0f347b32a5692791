/*
 * TypeToken subclass that keeps ResponseEntity<CouponEntity> at run time, so Gson builds
 * CouponEntity objects instead of generic maps.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.CouponEntity;
import com.drarivel.schome.entity.ResponseEntity;

@SuppressWarnings("serial")
class SelectCouponTypeToken extends
        TypeToken<ResponseEntity<CouponEntity>> {

    final SelectCouponResponseListener owner;

    SelectCouponTypeToken(SelectCouponResponseListener selectCouponResponseListener) {
        this.owner = selectCouponResponseListener;
    }
}
