/*
 * Receives the outcome of one payment: paid, still processing, or failed.
 */
package com.drarivel.schome.payment;

/**
 * 支付结果回调
 */
public interface PayResultListener {
    void onPaySuccess();

    void onPayHandling();

    void onPayFail();
}
