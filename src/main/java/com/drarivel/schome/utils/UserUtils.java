package com.drarivel.schome.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarivel.schome.activity.BindPhoneActivity;
import com.drarivel.schome.activity.LoginActivity;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.UserEntity;

/**
 * Login and phone gates, the network check and small shared values.
 */
public class UserUtils {
	/** Order sent to WeChat pay, reported as paid when My orders opens after paying. */
	public static String pendingOrderCode;

	public static String getBasePath() {
		return AssetUtil.getRootPath();
	}

	public static boolean isLoggedIn(Context context) {
		// Only the app's own user counts here; the chat login is tracked separately.
		return App.getCurrentUser() != null;
	}

	/**
	 * True when logged in; otherwise opens the login screen and returns false.
	 */
	public static boolean checkLogin(Context context) {
		if (isLoggedIn(context)) {
			return true;
		}
		// Returns as soon as login opens; the caller's action does not resume after login.
		context.startActivity(new Intent(context, LoginActivity.class));
		return false;
	}

	/**
	 * These aliases ignore extra and behave exactly like checkLogin.
	 */
	public static boolean checkLogin(Context context, Object extra) { return checkLogin(context); }
	public static boolean isLogin(Context context) { return checkLogin(context); }
	public static boolean checkAccess(Context context, Object extra) { return checkLogin(context); }
	public static boolean checkState(Context context) { return checkLogin(context); }

	/**
	 * True when the user has a phone number; otherwise shows msg, opens the binding screen and
	 * returns false.
	 */
	public static boolean checkPhoneBound(Activity activity, String msg) {
		UserEntity user = App.getCurrentUser();
		// A null or empty mobile number counts as unbound.
		if (user != null && !TextUtils.isEmpty(user.getMobile())) {
			return true;
		}
		ToastUtils.show(activity, msg);
		// The toast stays visible over the binding screen as it opens.
		activity.startActivity(new Intent(activity, BindPhoneActivity.class));
		return false;
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Null when no network is active; isConnected is true only when data can pass.
		return info != null && info.isConnected();
	}

	/**
	 * Shows the whole text in a popup under the view; a touch outside closes it.
	 */
	public static void showPopup(Activity activity, View anchor, String text) {
		TextView textView = new TextView(activity);
		textView.setText(text);
		textView.setBackgroundColor(0xffffffff);
		// 10 dp of padding, e.g. 20 px at density 2.
		int padding = DensityUtils.dpToPx(activity, 10);
		textView.setPadding(padding, padding, padding, padding);
		PopupWindow popup = new PopupWindow(textView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Without a background, touches outside would not close the popup; focusable true lets
		// Back close it.
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.setOutsideTouchable(true);
		popup.showAsDropDown(anchor);
	}

	public static void showTextPopup(Activity activity, View anchor, String text) { showPopup(activity, anchor, text); }
}
