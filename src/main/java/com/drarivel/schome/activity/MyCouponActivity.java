/*
 * Shows the user's coupons, redeems a typed code and shares a web page to WeChat. onCreate looks
 * up the views and makes this activity the click listener for the back, guide, exchange and share
 * controls, then calls loadCoupons, which clears the card list and the code field before asking
 * SchomeApi for the list. createCouponView turns one CouponEntity into a card view and is
 * package-visible, as loadCoupons is. This activity is the Volley error listener for both the list
 * and the redeem request, so any network failure from either ends in the same toast.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.CouponEntity;
import com.drarivel.schome.entity.SysArticleEntity;
import com.drarivel.schome.utils.DateUtils;
import com.drarivel.schome.utils.KeyboardUtils;

/**
 * 我的优惠券页面
 */
public class MyCouponActivity extends BaseActivity implements Response.ErrorListener {

	private ImageButton backButton;
	private TextView guideText;
	private EditText couponCodeEdit;
	private Button exchangeButton;
	private Button shareButton;

	TextView couponNumText;// 我的优惠券数量
	TextView canSaveText;// 可省
	LinearLayout couponContainer;// 优惠券列表容器

	/**
	 * Rebuilt and re-registered on every share tap rather than once in onCreate.
	 */
	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycoupon);
		initViews();
		initData();
		bindListeners();
		// Must come after initViews, because loadCoupons uses couponContainer and couponCodeEdit
		// right away.
		loadCoupons();
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back_btn);
		guideText = (TextView) findViewById(R.id.guide_tv);
		couponCodeEdit = (EditText) findViewById(R.id.coupon_code_et);
		exchangeButton = (Button) findViewById(R.id.exchange_btn);
		couponNumText = (TextView) findViewById(R.id.coupon_num_tv);
		canSaveText = (TextView) findViewById(R.id.can_save_tv);
		couponContainer = (LinearLayout) findViewById(R.id.coupon_container_ll);
		shareButton = (Button) findViewById(R.id.share_btn);
	}

	private void initData() {

	}

	private void bindListeners() {
		// Passing this routes every tap to onClick, which branches on the view id.
		backButton.setOnClickListener(this);
		guideText.setOnClickListener(this);
		exchangeButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	/**
	 * 获取优惠券列表
	 */
	final void loadCoupons() {
		// Cleared before the request is sent, so cards from an earlier load never stay on screen
		// next to the new result.
		couponContainer.removeAllViews();
		couponCodeEdit.setText("");
		// The second argument makes this activity the error listener, so a failed load goes to
		// onErrorResponse.
		SchomeApi.getCoupons(new CouponListResponseListener(this), this);
	}

	/**
	 * 构造优惠券View
	 */
	View createCouponView(CouponEntity couponEntity) {
		LinearLayout root = (LinearLayout) View.inflate(this, R.layout.item_coupon, null);
		// Only the value 1 swaps in the expired background; any other value keeps the layout's
		// default.
		if (couponEntity.IsDead == 1) {
			root.findViewById(R.id.bg_ll).setBackgroundResource(R.drawable.ic_dead_coupon_bg);
		}
		TextView couponMoneyText = (TextView) root.findViewById(R.id.coupon_money_tv);
		TextView couponTitleText = (TextView) root.findViewById(R.id.coupon_title_tv);
		TextView couponDateText = (TextView) root.findViewById(R.id.coupon_date_tv);
		TextView couponConditionText = (TextView) root.findViewById(R.id.coupon_condition_tv);

		// For Amount 20 and OrderAmount 100 the card reads "￥20" and "满100使用".
		couponMoneyText.setText("￥" + couponEntity.Amount);
		// Concatenating with "" shows a null Title as the text "null" instead of passing null to
		// setText.
		couponTitleText.setText(couponEntity.Title + "");
		couponDateText.setText("有效期至：" + DateUtils.format(couponEntity.Deadline));
		couponConditionText.setText("满" + couponEntity.OrderAmount + "使用");
		// A spacer with a minimum height of 32 pixels is appended inside each card, so stacked
		// cards get a gap.
		View spaceView = new View(this);
		spaceView.setMinimumHeight(32);
		root.addView(spaceView);
		return root;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		showToast(R.string.net_error);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.guide_tv:
			// The intent is built before the search; if the article list is null or no title
			// matches exactly, WebViewActivity starts with no URL or title extras.
			Intent intent = new Intent(this, WebViewActivity.class);
			if (App.getSysArticles() != null) {
				for (SysArticleEntity sysArticleEntity : App.getSysArticles()) {
					// Calls equals on the article's title, so every article reaching this loop
					// needs a non-null title.
					if (sysArticleEntity.getTitle().equals("使用说明")) {
						intent.putExtra("KEY_WEB_URL", sysArticleEntity.getLink());
						intent.putExtra("KEY_WEB_TITLE", sysArticleEntity.getTitle());
						break;
					}
				}
			}
			startActivity(intent);
			break;
		case R.id.exchange_btn:
			exchangeCoupon();
			break;
		case R.id.share_btn:
			// 0 picks WXSceneSession; shareToWeixin sends any other value to the timeline.
			shareToWeixin(0);
			break;
		default:
			break;
		}
	}

	/**
	 * 兑换优惠券
	 */
	private void exchangeCoupon() {
		KeyboardUtils.hideKeyboard(this, couponCodeEdit);
		// Not trimmed, so a code made only of spaces still goes to the server.
		if (TextUtils.isEmpty(couponCodeEdit.getText().toString())) {
			showMessage("请输入兑换码");
		} else {
			SchomeApi.convertCoupon(couponCodeEdit.getText().toString(), new CouponResponseListener(this), this);
		}
	}

	/**
	 * 分享到微信
	 */
	private void shareToWeixin(int pos) {
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		wxApi.registerApp("YOUR_WX_APP_ID");
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "这里填写链接url";
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "这里填写标题";
		msg.description = "这里填写内容";
		// The launcher icon is decoded as the thumbnail of the shared link.
		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		msg.setThumbImage(thumb);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds is used as the transaction id, so requests sent at
		// different moments carry different ids.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = pos == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		wxApi.sendReq(req);
	}
}
