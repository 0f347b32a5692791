/*
 * Pays an order with Alipay. pay() builds a query-style order string from the OrderEntity fields,
 * calls AlipayBilling.pay on a new thread, and reports the result to the listener on the
 * activity's UI thread as success, still processing, or failure.
 */
package com.drarivel.schome.payment;

import android.app.Activity;

import com.alipay.billing.AlipayBilling;
import com.drarivel.schome.entity.OrderEntity;

/**
 * 支付宝支付：在后台线程调用支付，结果在主线程通知 listener
 */
public class AlipayPayer {
    private final Activity activity;
    private final OrderEntity order;
    private final PayResultListener listener;

    public AlipayPayer(Activity activity, OrderEntity order, PayResultListener listener) {
        this.activity = activity;
        this.order = order;
        this.listener = listener;
    }

    public void pay() {
        // Fields are joined as key=value pairs with '&' and inserted as they are; an OrderId of A1
        // gives a string starting "out_trade_no=A1&subject=".
        final String orderInfo = "out_trade_no=" + order.OrderId + "&subject=" + order.ProductName
                + "&body=" + order.OrderDesc + "&total_fee=" + order.TotalAmount
                + "&notify_url=" + order.NotifyUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // pay() returns only with a result, so it runs off the UI thread.
                final AlipayBilling.Result result = new AlipayBilling().pay(orderInfo);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == AlipayBilling.Result.PAID) {
                            listener.onPaySuccess();
                        } else if (result == AlipayBilling.Result.HANDLING) {
                            listener.onPayHandling();
                        } else {
                            listener.onPayFail();
                        }
                    }
                });
            }
        }).start();
    }
}
