/*
 * Checkout screen that lets the user pay an order, given by order number and balance, through
 * WeChat or Alipay. A tap on either pay row must pass canSubmit and then a phone-binding check
 * before a payment starts. The WeChat path shows a progress dialog and sends SchomeApi.payOrder.
 * The Alipay path builds an OrderEntity and hands it to AlipayPayer with a PayResultCallback.
 * showPayResultDialog, finishPayment, wxApi and orderNo are package-private, so the listener
 * classes built with this activity in the same package can reach them, and the activity is itself
 * the Volley error listener for its requests.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.ActivityStack;
import com.drarivel.schome.entity.OrderEntity;
import com.drarivel.schome.payment.AlipayPayer;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.UserUtils;
import com.drarivel.schome.widget.ConfirmDialog;

public class CheckoutCounterActivity extends BaseActivity implements Response.ErrorListener {
    private final int payMode = 1;// 微信支付使用的支付方式

    private RelativeLayout titleBar;
    private ImageButton backButton;

    private TextView cancelPayText;
    private LinearLayout payByWeixinLayout;
    private LinearLayout payByAlipayLayout;

    IWXAPI wxApi;
    String orderNo;
    /**
     * Order balance read from KEY_ORDER_BLANCE; it is -1 when the extra is absent and is passed
     * unchanged as the Alipay total.
     */
    private double amount;

    private Handler handler = new CheckoutHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_counter);

        // IWXAPI 是第三方app和微信通信的openapi接口
        wxApi = WXAPIFactory.createWXAPI(this, "");

        bindViews();
        // Extras are read after the views are bound; orderNo and amount are only used once a pay
        // row is tapped.
        loadIntentExtras();

        if (!UserUtils.checkPhoneBound(this,
              getString(R.string.checkout_bind_phone_msg))) {
            return;
        }
    }

    private void loadIntentExtras() {
        orderNo = getIntent().getStringExtra("KEY_ORDER_NO");
        // A missing extra leaves orderNo null and amount at the -1 default.
        amount = getIntent().getDoubleExtra("KEY_ORDER_BLANCE", -1);
    }

    private void bindViews() {
        titleBar = (RelativeLayout) this.findViewById(R.id.title_bar_rl);
        backButton = (ImageButton) this.findViewById(R.id.go_back_imgBtn);

        cancelPayText = (TextView) this.findViewById(R.id.cancel_pay_tv);
        payByWeixinLayout = (LinearLayout) this.findViewById(R.id.pay_by_weixin_ll);
        payByAlipayLayout = (LinearLayout) this.findViewById(R.id.pay_by_alipay_ll);

        cancelPayText.setOnClickListener(this);
        payByWeixinLayout.setOnClickListener(this);
        payByAlipayLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both pay rows use the same gate: canSubmit first, then the phone-binding check. If
        // either fails, no payment starts and the return simply leaves onClick.
        switch (v.getId()) {
            case R.id.go_back_imgBtn:
                this.finish();
                break;
            case R.id.cancel_pay_tv:
                showCancelDialog();
                break;
            case R.id.pay_by_weixin_ll:
                if (canSubmit()) {
                    if (!UserUtils.checkPhoneBound(this,
                          getString(R.string.checkout_bind_phone_msg))) {
                        return;
                    }
                    payByWeixin();
                }
                break;
            case R.id.pay_by_alipay_ll:
                if (canSubmit()) {
                    if (!UserUtils.checkPhoneBound(this,
                          getString(R.string.checkout_bind_phone_msg))) {
                        return;
                    }
                    payByAlipay();
                }
                break;

        }
    }

    private void showCancelDialog() {
        // Type 1 dialog with two buttons; the cancel and OK listeners are both built with this
        // activity.
        ConfirmDialog cDialog = new ConfirmDialog(this, 1);
        cDialog.setMessage(getString(R.string.cancel_pay_note));
        cDialog.setNegativeButton(getString(R.string.cancel),
                new CancelPayDialogCancelListener(this));

        cDialog.setPositiveButton(getString(R.string.ok), new CancelPayDialogOkListener(this));
        cDialog.show();
    }

    // 点击在线支付后支付结果提示框
    void showPayResultDialog() {
        // Negative button goes to CheckoutDismissListener, positive "see order" button to
        // CheckoutOrderListener.
        ConfirmDialog dialog = new ConfirmDialog(this, 1);
        dialog.setMessage(getString(R.string.pay_result_note));
        dialog.setNegativeButton(getString(R.string.cancel), new CheckoutDismissListener(this));
        dialog.setPositiveButton(getString(R.string.to_see_order), new CheckoutOrderListener(this));
        dialog.show();
    }

    /**
     * @description 微信支付
     */
    private void payByWeixin() {
        DialogUtils.showProgress(this, R.string.please_wait);

        // Success goes to PrepayResponseListener; failures reach onErrorResponse, which closes the
        // progress dialog opened above.
        SchomeApi.payOrder(payMode, orderNo, new PrepayResponseListener(this), this);


    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Shared by payOrder and updateOrderState: it only closes the progress dialog and logs the
        // error, and the user is shown no message.
        DialogUtils.dismissProgress();
        LogUtils.logError(volleyError);
    }

    /**
     * @description 支付宝支付
     */
    private void payByAlipay() {
        OrderEntity orderEntity = new OrderEntity();
        String appDescription = "520";
        String productName = "";
        orderEntity.OrderDesc = appDescription;
        orderEntity.OrderId = orderNo;
        // The notification path is appended to SchomeApi.BASE_URL, so it follows whatever host the
        // API uses.
        orderEntity.NotifyUrl = SchomeApi.BASE_URL + "api/Common/AlipayNoftify";
        orderEntity.ProductName = productName;
        // amount comes straight from the intent extra, including its -1 default.
        orderEntity.TotalAmount = amount;

        new AlipayPayer(this, orderEntity,
                new PayResultCallback(this)).pay();
    }

    // 支付结束后的处理：更新订单状态，完成时跳转到我的订单
    void finishPayment(boolean finished) {
        // State 2 is written for orderNo only when canRequest allows it; the response goes to
        // PayFinishResponseListener and errors go to onErrorResponse.
        if(canRequest()) {
            DialogUtils.showProgress(CheckoutCounterActivity.this, getString(R.string.please_wait));
            SchomeApi.updateOrderState(orderNo, 2, new PayFinishResponseListener(CheckoutCounterActivity.this), CheckoutCounterActivity.this);
        }
        // When finished is true, the request above is already queued. The back stack is then
        // unwound to MainActivity, MyOrderActivity opens on top, and this screen closes. With
        // false, the user stays here.
        if(finished) {
            ActivityStack.getInstance().popTo(MainActivity.class);
            startActivity(new Intent(this, MyOrderActivity.class));
            finish();
        }
    }
}
