/*
 * Shows a list of coupons, either passed by the caller in the "mCoupons" extra or fetched through
 * SchomeApi.getCoupons. The isOnlyRead flag, read first in initViews, decides whether rows are
 * selectable and whether the "no coupon" option appears. The add button opens a dialog that is
 * built once and reused; its confirm listener leads to exchangeCoupon, which checks the code and
 * sends SchomeApi.convertCoupon.
 */
package com.drarivel.schome.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.entity.CouponEntity;
import com.drarivel.schome.utils.DialogUtils;

import java.util.List;

public class SelectCouponActivity extends BaseActivity implements
		View.OnClickListener, Response.ErrorListener {
	private ImageButton backBtn;
	private Button addCouponBtn;
	private LinearLayout noUseLayout;
	private Button noUseBtn;
	ListView couponListView;
	Dialog addCouponDialog;

	/**
	 * Must be set before showCoupons runs, because it decides whether an item click listener is
	 * attached; onCreate calls initViews first for this reason.
	 */
	private boolean isOnlyRead = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_coupon);
		initViews();
		// 下单时列出调用方按订单金额取得的代金券
		List<CouponEntity> orderCoupons = (List<CouponEntity>) getIntent().getSerializableExtra("mCoupons");
		if (orderCoupons != null) {
			showCoupons(orderCoupons);
		} else {
			loadCoupons();
		}
	}

	private void initViews() {
		if (getIntent().getExtras() != null) {
			// Without the extra, the default false keeps the screen in selection mode.
			isOnlyRead = getIntent().getBooleanExtra("isOnlyRead", false);
		}
		backBtn = (ImageButton) findViewById(R.id.go_back_imgBtn);
		addCouponBtn = (Button) findViewById(R.id.add_coupon_btn);
		noUseBtn = (Button) findViewById(R.id.no_use_coupon_btn);
		noUseLayout = (LinearLayout) findViewById(R.id.no_use_coupon_ly);
		backBtn.setOnClickListener(this);
		addCouponBtn.setOnClickListener(this);
		// 下单时选择优惠券才显示这个功能
		if (!isOnlyRead) {
			noUseBtn.setOnClickListener(this);
			noUseLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The list view is looked up again on each call; rows get a click listener only in selection
	 * mode.
	 */
	void showCoupons(List<CouponEntity> couponEntities) {
		couponListView = (ListView) findViewById(R.id.coupon_lv);
		if (!isOnlyRead) {
			couponListView
					.setOnItemClickListener(new SelectCouponItemClickListener(
							this));
		}
		CouponAdapter adapter = new CouponAdapter(this, this, couponEntities,
				R.layout.item_coupon);
		couponListView.setAdapter(adapter);
	}

	final void loadCoupons() {
		SchomeApi.getCoupons(new SelectCouponResponseListener(this), this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		case R.id.add_coupon_btn:
			showAddCouponDialog();
			break;
		case R.id.no_use_coupon_btn:
			System.out.println("不选择优惠卷");
			// The custom result code 500, rather than RESULT_OK or RESULT_CANCELED, tells the
			// caller that no coupon was chosen.
			setResult(500);
			finish();
			break;
		}
		// Runs after the switch for every click, including after finish().
		super.onClick(v);
	}

	private void showAddCouponDialog() {
		// The dialog and its listeners are created only on the first call; later calls show the
		// same instance with its view as it was left.
		if (addCouponDialog == null) {
			View addCouponView = inflateView(R.layout.dialog_add_compont);
			addCouponDialog = DialogUtils.createDialog(this, addCouponView);
			Button cancelBtn = (Button) addCouponView
					.findViewById(R.id.add_compont_cancel_btn);
			Button confirmBtn = (Button) addCouponView
					.findViewById(R.id.add_compont_comfirm_btn);
			cancelBtn.setOnClickListener(new SelectCouponCancelListener(this,
					addCouponView));
			confirmBtn.setOnClickListener(new SelectCouponSubmitListener(this,
					addCouponView));
		}
		addCouponDialog.show();
	}

	final void exchangeCoupon(String code) {
		// TextUtils.isEmpty covers both null and "", so neither is sent to the server.
		if (TextUtils.isEmpty(code)) {
			showToast("请输入兑换码");
		} else {
			SchomeApi.convertCoupon(code, new SelectCouponCodeResponseListener(
					this), this);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Every network error, from either the list request or the exchange request, shows the
		// same net_error toast.
		showToast(R.string.net_error);
	}

}
