/*
 * Listener for the payment result dialog's order-viewing button. It dismisses the dialog, calls
 * ActivityStack.popAllExcept with MainActivity, opens the order list with FLAG_ACTIVITY_CLEAR_TOP
 * and then finishes the checkout screen.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;
import android.content.Intent;
import com.drarivel.schome.base.ActivityStack;

/**
 * 点击在线支付后支付结果提示框“前往查看订单”监听器
 */
class CheckoutOrderListener implements DialogInterface.OnClickListener{
  final CheckoutCounterActivity activity;

  CheckoutOrderListener(CheckoutCounterActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    ActivityStack.getInstance().popAllExcept(MainActivity.class);
    Intent intent = new Intent(activity, MyOrderActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
    activity.finish();
  }
}
