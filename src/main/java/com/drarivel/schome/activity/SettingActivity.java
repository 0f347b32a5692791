/*
 * Settings menu that routes each row click in onClick. The change-password and pay-password rows
 * require login and then branch on flags of App.getCurrentUser(). The info rows open
 * WebViewActivity with a link found by title in App.getSysArticles(). The rate row opens the
 * app-store page for this package. Logout clears the saved session and the in-memory user, logs
 * out of the EaseMob chat session, and opens LoginActivity.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.drarivel.schome.R;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.SysArticleEntity;
import com.drarivel.schome.utils.AppInfoUtils;
import com.drarivel.schome.utils.PrefUtils;
import com.drarivel.schome.utils.UserUtils;
import com.drarivel.schome.utils.DialogUtils;

public class SettingActivity extends BaseActivity {
	private TextView changePsdTv, payPsdTv, normalProblemTv, contactUsTv,
			yuekeRaidersTv, customProtocolTv, rateUsTv, versionTv, aboutUsTv;
	private Button loginOutBtn;
	private ImageButton backBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initViews();
		bindListeners();
		updateLoginOutVisibility();
		initDefaults();
	}

	private void initViews() {
		backBtn = (ImageButton) findViewById(R.id.back_btn);
		changePsdTv = (TextView) findViewById(R.id.change_psd_tv);
		payPsdTv = (TextView) findViewById(R.id.pay_psd_tv);
		normalProblemTv = (TextView) findViewById(R.id.normal_problem_tv);
		contactUsTv = (TextView) findViewById(R.id.contact_us_tv);
		customProtocolTv = (TextView) findViewById(R.id.custom_protocol);
		rateUsTv = (TextView) findViewById(R.id.rate_us_tv);
		loginOutBtn = (Button) findViewById(R.id.login_out_btn);
		versionTv = (TextView) findViewById(R.id.version_tv);
		aboutUsTv = (TextView) findViewById(R.id.about_us_tv);
		yuekeRaidersTv = (TextView) findViewById(R.id.yueke_raiders_tv);

		// The label combines the cur_version string with the version name from AppInfoUtils.
		versionTv.setText(getString(R.string.cur_version)
				+ AppInfoUtils.getVersionName(this));

	}

	private void updateLoginOutVisibility() {
		if (!UserUtils.isLoggedIn(this)) {
			// INVISIBLE keeps the button's space in the layout. This is checked only in onCreate,
			// so logging in while the screen is open does not update it.
			loginOutBtn.setVisibility(View.INVISIBLE);
		}
	}

	private void bindListeners() {
		aboutUsTv.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		changePsdTv.setOnClickListener(this);
		payPsdTv.setOnClickListener(this);
		normalProblemTv.setOnClickListener(this);
		contactUsTv.setOnClickListener(this);
		customProtocolTv.setOnClickListener(this);
		rateUsTv.setOnClickListener(this);
		loginOutBtn.setOnClickListener(this);
		yuekeRaidersTv.setOnClickListener(this);
		normalProblemTv.setOnClickListener(this);
	}

	private void initDefaults() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.change_psd_tv:
			if (UserUtils.checkLogin(SettingActivity.this)) {
				// A flag value of 1 shows a message dialog instead of opening the change-password
				// screen.
				if (App.getCurrentUser().getIsFirstPwd() == 1) {
					DialogUtils.showMessageDialog(SettingActivity.this,
							getString(R.string.no_need_to_change));
				} else {
					openActivity(ChangePsdActivity.class, false);
				}
			}
			break;
		case R.id.pay_psd_tv:
			if (UserUtils.checkLogin(this)) {
				// 0 opens pay-password management and 1 opens first-time setup; any other value
				// does nothing.
				if (App.getCurrentUser().getIsFirstPayPwd() == 0) {
					openActivity(PayPsdManageActivity.class, false);
				} else if (App.getCurrentUser().getIsFirstPayPwd() == 1) {

					openActivity(SetPayPsdActivity.class, false);
				}
			}
			break;
		case R.id.normal_problem_tv:
			// Each title here must exactly match an article title from the server, or the page
			// opens without a URL.
			openWebPage("常见问题");
			break;
		case R.id.yueke_raiders_tv:
			openWebPage("约课攻略");
			break;
		case R.id.custom_protocol:
			openWebPage("用户协议");
			break;
		case R.id.rate_us_tv:
			String packageName = this.getPackageName();
			Uri uri = Uri.parse("market://details?id=" + packageName);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				showToast(R.string.no_market);
			}
			break;
		case R.id.about_us_tv:
			openWebPage("关于我们");
			break;
		case R.id.login_out_btn:
			logout();
			break;
		}

	}

	/**
	 * The first article whose title matches supplies the URL and title extras. If the article list
	 * is null or nothing matches, WebViewActivity starts with neither extra.
	 */
	private void openWebPage(String title) {
		Intent intent = new Intent(this, WebViewActivity.class);
		if (App.getSysArticles() != null) {
			for (SysArticleEntity sysArticleDto : App.getSysArticles()) {
				if (sysArticleDto.getTitle().equals(title)) {
					intent.putExtra("KEY_WEB_URL", sysArticleDto.getLink());
					intent.putExtra("KEY_WEB_TITLE",
							sysArticleDto.getTitle());
					break;
				}
			}
		}
		
		startActivity(intent);

	}

	/**
	 * The session preferences are cleared before reading the mobile number. App.getCurrentUser()
	 * must still be non-null here.
	 */
	private void logout() {
		PrefUtils.putString(this, "PREF_KEY_SID", "");
		PrefUtils.putString(this, "PREF_KEY_USER_JSON", "");
		
		//为重新登录刷新而保存手机号
		String mobile = App.getCurrentUser().getMobile();
		//跳转到登录界面
		Intent i = new Intent(this, LoginActivity.class);
		i.putExtra("Mobile", mobile);
		//清除用户信息
		App.setCurrentUser(null);
		// 环信退出登录
		EMChatManager.getInstance().logout();
		
		startActivity(i);
		// Finishing after starting the login screen removes the settings screen from the back
		// stack.
		finish();
	}
}
