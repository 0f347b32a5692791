/*
 * Submit button of the add-coupon dialog. It sends the typed code to exchangeCoupon, then clears
 * the field.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.widget.EditText;

import com.drarivel.schome.R;

class SelectCouponSubmitListener implements View.OnClickListener {
    final SelectCouponActivity activity;
    private final View dialogView;

    SelectCouponSubmitListener(SelectCouponActivity selectCouponActivity, View dialogView) {
        this.activity = selectCouponActivity;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View v) {
        EditText couponCodeEt = (EditText) dialogView.findViewById(R.id.coupont_code_et);
        // The text is read before clearing; swapping the two steps would send an empty code.
        activity.exchangeCoupon(couponCodeEt.getText().toString());
        couponCodeEt.setText("");
    }
}
