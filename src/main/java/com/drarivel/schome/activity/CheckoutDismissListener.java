/*
 * Cancel-button listener for the payment result dialog that only dismisses the dialog and leaves
 * the checkout screen open.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;

/**
 * 点击在线支付后支付结果提示框取消按钮监听器
 */
class CheckoutDismissListener implements DialogInterface.OnClickListener{
  final CheckoutCounterActivity activity;

  CheckoutDismissListener(CheckoutCounterActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
