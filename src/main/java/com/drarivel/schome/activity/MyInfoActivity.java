/*
 * Shows and edits the current user's name, bound phone and referee. refreshUserInfo copies
 * App.getCurrentUser() into the views, once in onCreate and again in every onResume, so a phone
 * bound in BindPhoneActivity appears on return. Save checks the name and the network, then sends
 * the untrimmed text through SchomeApi.updateUserInfo under the key "Name". Tapping the phone text
 * opens BindPhoneActivity, flagged as a rebind when a number is already shown. Request errors are
 * only logged.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.UserEntity;
import com.drarivel.schome.utils.LogUtils;

/**
 * 我的信息页
 */
public class MyInfoActivity extends BaseActivity implements Response.ErrorListener {

	private ImageButton backButton;
	private ImageButton saveButton;

	private TextView bindPhoneText;
	private TextView refereeText;
	private View refereeDivider;
	private RelativeLayout refereeLayout;

	EditText parentNameEdit;
	/**
	 * Holds the user read by the latest refreshUserInfo call.
	 */
	UserEntity user;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_info);
		initViews();
		bindListeners();
		// Runs here and again in onResume, so on first show the views are filled twice.
		refreshUserInfo();
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back_btn);
		saveButton = (ImageButton) findViewById(R.id.save_btn);
		parentNameEdit = (EditText) findViewById(R.id.parent_name_tv);
		bindPhoneText = (TextView) findViewById(R.id.bind_phone_tv);
		refereeText = (TextView) findViewById(R.id.referee_tv);
		refereeDivider = findViewById(R.id.referee_divider);
		refereeLayout = (RelativeLayout) findViewById(R.id.referee_rl);
	}

	private void refreshUserInfo() {
		user = App.getCurrentUser();
		// App.getCurrentUser() is dereferenced without a null check, so this screen relies on a logged-in
		// user being set.
		if (!TextUtils.isEmpty(user.getName())) {
			parentNameEdit.setText(user.getName());
		}
		String mobile = user.getMobile();
		// Clickable whether or not a number is bound; the selected state set below tells onClick
		// which case applies.
		bindPhoneText.setClickable(true);
		if (!TextUtils.isEmpty(mobile)) {
			// Keeps the first four characters and everything from index 8 on, e.g. "13812345678"
			// becomes "1381****678"; a shorter non-empty number would make subSequence throw.
			mobile = mobile.subSequence(0, 4) + "****" + mobile.subSequence(8, mobile.length()) + "";
			bindPhoneText.setText(mobile);
			bindPhoneText.setSelected(true);
		} else {
			bindPhoneText.setText(getText(R.string.click_bind_phone));
			bindPhoneText.setSelected(false);
		}
		String recommendAccount = user.getRecommendAccount();
		// The referee row is only turned visible here; nothing in this class hides it again.
		if (!TextUtils.isEmpty(recommendAccount)) {
			refereeDivider.setVisibility(View.VISIBLE);
			refereeLayout.setVisibility(View.VISIBLE);
			refereeText.setText(recommendAccount);
		}
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		bindPhoneText.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.save_btn:
			if (validateParentName()) {
				if (checkNetwork()) {
					// Validation trims, but the text is sent as typed, with any outer spaces.
					SchomeApi.updateUserInfo("Name", parentNameEdit.getText().toString(), new NameUpdateListener(this), this);
				}
			}
			break;

		case R.id.bind_phone_tv:
			Intent intent = new Intent(this, BindPhoneActivity.class);
			// Selected means a number was shown, so the bind screen is told this is a rebind.
			if (bindPhoneText.isSelected()) {
				intent.putExtra("KEY_IS_REBIND_PHONE", true);
			}
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * 验证家长姓名
	 */
	private boolean validateParentName() {
		// Trimming makes a name of only spaces count as empty.
		if (TextUtils.isEmpty(parentNameEdit.getText().toString().trim())) {
			showToast(R.string.parent_name_is_empty);
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtils.logError(error);
	}
}
