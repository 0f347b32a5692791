/*
 * Starts an Alipay payment for one order. Tapping the Alipay row builds an OrderEntity from the
 * launching intent's order number and amount, sets the server notify URL, and passes it to
 * AlipayPayer, with PayResultHandler receiving the outcome. The back button only finishes.
 */
package com.drarivel.schome.activity;

import android.os.Bundle;
import android.view.View;

import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.entity.OrderEntity;
import com.drarivel.schome.payment.AlipayPayer;

/**
 * 支付宝支付，只提示支付结果
 */
public class PayActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        findViewById(R.id.go_back_imgBtn).setOnClickListener(this);
        findViewById(R.id.pay_by_alipay_ll).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back_imgBtn:
                finish();
                break;
            case R.id.pay_by_alipay_ll:
                OrderEntity order = new OrderEntity();
                order.OrderId = getIntent().getStringExtra("KEY_ORDER_NO");
                // TotalAmount becomes -1 when the launching intent carries no amount extra.
                order.TotalAmount = getIntent().getDoubleExtra("KEY_ORDER_BLANCE", -1);
                order.OrderDesc = "";
                order.ProductName = "";
                // The notify address is the API base URL plus a fixed path, so it follows whatever
                // BASE_URL points to.
                order.NotifyUrl = SchomeApi.BASE_URL + "api/Common/AlipayNoftify";
                new AlipayPayer(this, order, new PayResultHandler(this)).pay();
                break;
        }
    }
}
