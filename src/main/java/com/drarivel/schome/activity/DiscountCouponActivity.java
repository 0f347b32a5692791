/*
 * Shows the discount coupon layout, and attaches no data or listeners to it.
 */
package com.drarivel.schome.activity;

import android.os.Bundle;

import com.drarivel.schome.R;

public class DiscountCouponActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discount_coupon);
	}

}
