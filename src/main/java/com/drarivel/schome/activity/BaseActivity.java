/*
 * The base class of the app's screens. onCreate removes the title bar, starts the Baidu push
 * service, records the activity in ActivityStack and reads the screen size. onResume and onPause
 * open and close a TalkingData page span under a readable page name. onDestroy removes the
 * activity from the stack again. Subclasses also get shared helpers for toasts, network checks,
 * opening screens, text formatting and a one-second double-tap guard.
 */
package com.drarivel.schome.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.tendcloud.tenddata.TCAgent;
import com.drarivel.schome.R;
import com.drarivel.schome.base.ActivityStack;
import com.drarivel.schome.base.App;
import com.drarivel.schome.utils.ScreenUtils;
import com.drarivel.schome.utils.UserUtils;

/**
 * 上下文父类：Activity 版的 FragmentBaseActivity，另有提示、网络检查、跳转和文本格式化等共用方法
 */
public class BaseActivity extends Activity implements View.OnClickListener {

	// 屏幕宽度
	protected int screenWidth;
	// 屏幕高度
	protected int screenHeight;

	// 上次提交和上次请求的时间，防止重复点击
	private final long[] lastTimes = new long[2];
	/**
	 * The minimum gap in milliseconds between two accepted calls of the same kind.
	 */
	private static final long CLICK_INTERVAL = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A window feature must be requested before setContentView, and subclasses call
		// super.onCreate before setting their layout.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		PushManager.startWork(getApplicationContext(),
				0, "YOUR_BAIDU_PUSH_API_KEY");

		/** 添加至activity堆栈 **/
		ActivityStack.getInstance().addActivity(this);

		/** 获取当前屏幕像素 ***/
		screenWidth = ScreenUtils.getScreenWidth(this);
		screenHeight = ScreenUtils.getScreenHeight(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		/** 从当前堆栈弹出 **/
		ActivityStack.getInstance().removeActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		/** 添加至当前堆栈 **/
		ActivityStack.getInstance().setCurrentActivity(this);
		// Each page span opened here is closed in onPause under the same name.
		TCAgent.onPageStart(this, pageName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPageEnd(this, pageName());
	}

	/**
	 * Looks the simple class name up in App.pageTitles and falls back to the class name when it
	 * has no entry.
	 */
	private String pageName() {
		String name = App.pageTitles.get(getClass().getSimpleName());
		return name == null ? getClass().getSimpleName() : name;
	}

	/**
	 * Subclasses handle their own views and may call this first.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * 返回
	 */
	public void back(View v) {
		finish();
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int resId) {
		showToast(getString(resId));
	}

	public void showMessage(int resId) { showToast(resId); }
	public void showMessage(String text) { showToast(text); }

	/**
	 * True when a network is connected; otherwise shows the net_error toast.
	 */
	public boolean checkNetwork() {
		// When offline, the net_error toast is already shown here, so callers only need to skip
		// their request.
		if (UserUtils.isNetworkConnected(this)) {
			return true;
		}
		showToast(R.string.net_error);
		return false;
	}

	/**
	 * Opens the screen with the extras; finishSelf closes this one.
	 */
	public void openActivity(Class<?> cls, Bundle extras, boolean finishSelf) {
		Intent intent = new Intent(this, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
		if (finishSelf) {
			finish();
		}
	}

	public void openActivity(Class<?> cls, boolean finishSelf) { openActivity(cls, null, finishSelf); }

	public boolean isLoggedIn() {
		return UserUtils.isLoggedIn(this);
	}

	public View inflateView(int layoutId) {
		return getLayoutInflater().inflate(layoutId, null);
	}

	public String formatString(String format, Object... args) {
		return String.format(format, args);
	}

	public String formatString(int resId, Object... args) {
		return getString(resId, args);
	}

	/**
	 * null as "".
	 */
	public String nullToEmpty(String text) {
		return text == null ? "" : text;
	}

	/**
	 * An 11-digit number shown with its middle four digits hidden, e.g. 138****5678.
	 */
	public String maskMobile(String mobile) {
		// Numbers whose length is not 11 are returned unchanged, and null becomes "".
		if (mobile == null || mobile.length() != 11) {
			return nullToEmpty(mobile);
		}
		return mobile.substring(0, 3) + "****" + mobile.substring(7);
	}

	/**
	 * False when called again within a second: a second tap must not submit twice. Submits and
	 * requests are timed apart.
	 */
	public boolean canSubmit() {
		return throttle(0);
	}

	public boolean canRequest() {
		return throttle(1);
	}

	/**
	 * Slot 0 times submits and slot 1 times requests, so one kind never blocks the other. A stored
	 * value of 0 means no call has been accepted yet.
	 */
	private boolean throttle(int slot) {
		long now = SystemClock.uptimeMillis();
		// For example, an accepted call at 5000 ms is followed by a call at 5600 ms: the gap of
		// 600 is under 1000, so that call is refused. A call at 6100 ms is accepted.
		if (lastTimes[slot] != 0 && now - lastTimes[slot] < CLICK_INTERVAL) {
			return false;
		}
		// Only accepted calls move the timestamp, so a burst of refused taps does not push back
		// the next allowed one.
		lastTimes[slot] = now;
		return true;
	}
}
