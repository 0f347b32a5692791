/*
 * Handler tied to the checkout activity. Its handleMessage calls the base Handler first, then
 * returns for every message code, because its switch has only a default branch.
 */
package com.drarivel.schome.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 收银台Handler
 */
class CheckoutHandler extends Handler {
    final CheckoutCounterActivity activity;
    CheckoutHandler(CheckoutCounterActivity activity) {
        this.activity=activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default :
            	return;
        }
    }
};
