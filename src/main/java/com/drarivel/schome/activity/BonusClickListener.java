package com.drarivel.schome.activity;

import android.view.View;

import com.drarivel.schome.entity.OrderDetailEntity;

/**
 * Passes the product's bonus id and amount to the activity when clicked.
 */
class BonusClickListener implements android.view.View.OnClickListener {

    final OrderDetailActivity outer;
    private final OrderDetailEntity.OrderProduct product;

    BonusClickListener(OrderDetailActivity orderdetailactivity, OrderDetailEntity.OrderProduct orderproduct) {
        outer = orderdetailactivity;
        product = orderproduct;
    }

    public void onClick(View view) {
        outer.showRedPacketShare(product.BounsId, product.BounsAmount);
    }
}
