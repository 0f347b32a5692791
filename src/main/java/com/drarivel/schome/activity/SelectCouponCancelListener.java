/*
 * Cancel button of the add-coupon dialog; it dismisses the dialog and clears the code field held
 * in the given dialog view.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.widget.EditText;

import com.drarivel.schome.R;

class SelectCouponCancelListener implements View.OnClickListener {
    final SelectCouponActivity activity;
    private final View dialogView;

    SelectCouponCancelListener(SelectCouponActivity selectCouponActivity, View dialogView) {
        this.activity = selectCouponActivity;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View v) {
        // Both steps use the same dialog view that the submit listener reads.
        activity.addCouponDialog.dismiss();
        ((EditText) dialogView.findViewById(R.id.coupont_code_et))
                .setText("");
    }
}
