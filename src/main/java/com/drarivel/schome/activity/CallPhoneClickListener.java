/*
 * Dialog button listener that closes the dialog, then starts a direct phone call from the class
 * detail screen to the stored mobile number by building a tel: URI from it.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 点击拨打电话按钮监听器
 */
class CallPhoneClickListener implements DialogInterface.OnClickListener{
  final ClassDetailActivity activity;
  private final String mobile;
  
  CallPhoneClickListener(ClassDetailActivity activity, String mobile) {
    this.activity = activity;
    this.mobile = mobile;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
    activity.startActivity(phoneIntent);
  }
}
