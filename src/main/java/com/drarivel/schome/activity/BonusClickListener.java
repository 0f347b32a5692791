/*
 * Handles clicks for one order product by opening the activity's red-packet share with that
 * product's BounsId and BounsAmount, both captured when the listener is built.
 */
package com.drarivel.schome.activity;

import android.view.View;

import com.drarivel.schome.entity.OrderDetailEntity;

class BonusClickListener implements android.view.View.OnClickListener {

    final OrderDetailActivity activity;
    private final OrderDetailEntity.OrderProduct product;

    BonusClickListener(OrderDetailActivity activity, OrderDetailEntity.OrderProduct product) {
        this.activity = activity;
        this.product = product;
    }

    public void onClick(View view) {
        activity.showRedPacketShare(product.BounsId, product.BounsAmount);
    }
}
