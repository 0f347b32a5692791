/*
 * Logs a user in either by phone and password or through WeChat authorization. Phone login
 * validates the input and network, shows a progress dialog and calls SchomeApi.login with a
 * LoginUserListener. WeChat login sends an auth request through the SDK, and a code that later
 * arrives in an intent extra, at creation or through onNewIntent, is exchanged for an access token
 * over HTTP. loginEasemob logs the user into the chat server, and initContacts stores fixed
 * contact entries in memory and in the database. The activity is the error listener for every
 * request it sends, and it only dismisses the progress dialog and logs the error.
 */
package com.drarivel.schome.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.easemob.chat.EMChatManager;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.drarivel.schome.R;
import com.drarivel.schome.api.HttpClient;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.ActivityStack;
import com.drarivel.schome.base.App;
import com.drarivel.schome.db.UserDao;
import com.drarivel.schome.domain.User;
import com.drarivel.schome.entity.UserEntity;
import com.drarivel.schome.utils.ChatAppInstance;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.ManagerFactory;
import com.drarivel.schome.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements TextWatcher,
		Response.ErrorListener {

	/**
	 * Used to create and register the SDK client and as the appid in the token exchange URL.
	 */
	private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

	private static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";

	private EditText phoneEdit;

	private EditText passwordEdit;

	private TextView forgetPasswordView;

	private Button loginButton;

	private TextView registerView;
	
	private TextView wechatLoginView;
	
	private ImageButton backButton;

	private UserEntity currentUser;
	
	private IWXAPI wxApi;
	
	NotificationCompat.Builder notifBuilder;
	NotificationManager notificationManager = null;
	
	final Handler handler = new LoginMessageHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		findViews();
		fillPhoneFromIntent();
		bindListeners();
		checkVersion();

		// A code in the launching intent means the activity was opened to finish a WeChat login,
		// so the exchange starts right away.
		String code = getIntent().getStringExtra("KEY_WEIXIN_CODE");
		if(code != null){
			loginWithWeixin(code);
		}
	}

	private void fillPhoneFromIntent() {
		// Login starts disabled. Since the text watchers are bound only after this runs, the
		// prefilled phone number does not re-enable the button; the first edit by the user does.
		setLoginEnabled(false);
		String phoneNum = getIntent().getStringExtra("Mobile");
		if (phoneNum != null) {
			phoneEdit.setText(phoneNum);
		}
	}

	private void bindListeners() {
		loginButton.setOnClickListener(this);
		registerView.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		wechatLoginView.setOnClickListener(this);

		phoneEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		LogUtils.log("----------------onNewIntent------------");
		super.onNewIntent(intent);
		// The code is read from the new intent, because getIntent still returns the old one here.
		String code = intent.getStringExtra("KEY_WEIXIN_CODE");
		if (code != null) {
			loginWithWeixin(code);
		}
	}
	
	private void loginWithWeixin(String code){
		DialogUtils.showProgress(this, R.string.please_wait);
		
		// OAuth2 authorization-code exchange; the response goes to WeixinTokenListener and
		// failures go to onErrorResponse.
		String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
				"appid="+WEIXIN_APP_ID+"&" +
				"secret="+WEIXIN_APP_SECRET+"&" +
				"code="+code+"&" +
				"grant_type=authorization_code";

		HttpClient.get(url, new WeixinTokenListener(this), this);
	}

	private void findViews() {
		backButton = (ImageButton) findViewById(R.id.back_btn);
		phoneEdit = (EditText) findViewById(R.id.phone_number_et);
		passwordEdit = (EditText) findViewById(R.id.password_et);
		loginButton = (Button) findViewById(R.id.login_btn);
		registerView = (TextView) findViewById(R.id.regist_tv);
		forgetPasswordView = (TextView) findViewById(R.id.forget_psd_tv);
		wechatLoginView = (TextView) findViewById(R.id.wetchat_login_tv);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.regist_tv:
			openActivity(RegisterActivity.class, true);
			break;
		case R.id.forget_psd_tv:
			Intent intent = new Intent(LoginActivity.this,
					ResetPasswordOneActivity.class);
			intent.putExtra("KEY_IS_RESET_PASSWORD", true);
			startActivity(intent);
			break;
		case R.id.login_btn:
			// checkNetwork runs only after the input passes, because of the short-circuit &&.
			if (validateInput() && checkNetwork())
				doLogin();
			break;
			
		case R.id.wetchat_login_tv:
			loginByWechat();
			break;
		default:
			break;
		}
	}

	private void doLogin() {
		DialogUtils.showProgress(this, R.string.please_wait);
		
		// The raw field texts are sent; the password is trimmed only for the length check in
		// validateInput.
		SchomeApi.login(phoneEdit.getText().toString(), passwordEdit.getText()
				.toString(), new LoginUserListener(this), this);
	}

	final void initContacts() {
		// Four fixed list entries are stored as contacts, each keyed by its own username so
		// lookups by username find them.
		Map<String, User> userlist = new HashMap<String, User>();

		User newFriends = new User();
		newFriends.setUsername("item_new_friends");
		String strChat = getResources().getString(
				R.string.Application_and_notify);
		newFriends.setNick(strChat);
		userlist.put("item_new_friends", newFriends);
		
		User groupUser = new User();
		String strGroup = getResources().getString(R.string.group_chat);
		groupUser.setUsername("item_groups");
		groupUser.setNick(strGroup);
		groupUser.setInitialLetter("");
		userlist.put("item_groups", groupUser);
		User roomUser = new User("item_chatroom");
		roomUser.setNick(getResources().getString(R.string.chat_room));
		roomUser.setInitialLetter("");
		userlist.put("item_chatroom", roomUser);
				
		User robotUser = new User();
		String strRobot = getResources().getString(R.string.robot_chat);
		robotUser.setUsername("item_robots");
		robotUser.setNick(strRobot);
		robotUser.setInitialLetter("");
		userlist.put("item_robots", robotUser);
		
		// 存入内存
		((ChatAppInstance) ManagerFactory.getInstance()).saveContactMap(userlist);
		// 存入db
		UserDao dao = new UserDao(this);
		// Copied into a list because saveAll takes a List rather than a map view.
		List<User> users = new ArrayList<User>(userlist.values());
		dao.saveAll(users);
	}
	
	private void loginByWechat() {
		// Created lazily once and reused on later clicks.
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(this, WEIXIN_APP_ID, false);
		}

		boolean wxInstalled = wxApi.isWXAppInstalled();
		if (!wxInstalled) {
			showToast(R.string.weixin_not_installed);
		} else {
			// This only sends the request; login continues when an intent carrying KEY_WEIXIN_CODE
			// reaches onCreate or onNewIntent.
			wxApi.registerApp(WEIXIN_APP_ID);
			 SendAuth.Req req = new SendAuth.Req();
			 req.scope = "snsapi_userinfo";
			 req.state = "none";
			 wxApi.sendReq(req);
		}
	}


	/**
	 * Returns true only when the phone passes PhoneUtils and the trimmed password has at least 6
	 * characters; only the first failing rule shows a toast. E.g. " abc12 " trims to 5 characters
	 * and fails.
	 */
	private boolean validateInput() {
		if (!PhoneUtils.isValidPhone(phoneEdit.getText().toString())) {
			showToast(R.string.please_enter_legal_phone);
		} else if (passwordEdit.getText().toString().trim().length() < 6) {
			showToast(R.string.password_too_short);
		} else {
			return true;
		}

		return false;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtils.dismissProgress();
		LogUtils.log("onErrorResponse " + error);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		// Both fields are read instead of the Editable argument because one watcher serves both
		// fields; whitespace-only text counts as filled.
		String name = phoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
			setLoginEnabled(true);
		} else {
			setLoginEnabled(false);
		}
	}

	private void setLoginEnabled(boolean enabled) {
		if (enabled) {
			loginButton.setEnabled(true);
		} else {
			loginButton.setEnabled(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 300 with data is handled. The returned phone number is saved on the
		// current user, this activity is removed from the stack and MainActivity opens.
		if (resultCode == BaseActivity.RESULT_OK) {
			switch (requestCode) {
			case 300:
				if (data != null) {
					currentUser = App.getCurrentUser();
					currentUser.setMobile(data.getStringExtra("KEY_PHONE_NUM"));
					App.setCurrentUser(currentUser);
					ActivityStack.getInstance().removeActivity(this);
					openActivity(MainActivity.class, true);
				}
				break;

			default:
				break;
			}
		}
	}

	void loginEasemob(UserEntity user) {
		// Kept so later steps can use the user. The chat account name is the configured prefix
		// plus the user id, and the password is the configured default shared by every user.
		currentUser = user;
		EMChatManager.getInstance().login(
				App.getCommonInfo().EaseUserDB + user.getId(),
				App.getCommonInfo().EaseUserDefaultPsw,
				new EaseLoginCallback(this, user));
	}

	private void checkVersion() {
		// Runs on every creation; failures reach onErrorResponse like the other requests.
		SchomeApi.getVersionInfo(new VersionCheckListener(this), this);
	}

}
