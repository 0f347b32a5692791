/*
 * A FragmentActivity base that removes the title bar, starts Baidu push and caches the screen size
 * on create. It keeps ActivityStack current: the activity is added on create, marked current on
 * resume and removed on destroy. On resume and pause it reports page start and end to TCAgent. The
 * page name is taken from App.pageTitles, falling back to the class's simple name.
 */
package com.drarivel.schome.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.baidu.android.pushservice.PushManager;
import com.tendcloud.tenddata.TCAgent;
import com.drarivel.schome.base.ActivityStack;
import com.drarivel.schome.base.App;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.ManagerFactory;
import com.drarivel.schome.utils.ScreenUtils;

/**
 * 上下文父类，主要用于配置activity的界面显示相关的操作和配置
 */
public class FragmentBaseActivity extends FragmentActivity {

	// 屏幕宽度
	protected int screenWidth;
	// 屏幕高度
	protected int screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before any setContentView, so subclasses set their layout after calling
		// super.onCreate.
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
	public void onDestroy() {
		super.onDestroy();

		/** 从当前堆栈弹出 **/
		ActivityStack.getInstance().removeActivity(this);

		// Drops the shared static dialog reference held by DialogUtils.
		DialogUtils.dialog = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Uses the same name lookup as onResume, so each start event has a matching end event.
		TCAgent.onPageEnd(
				this,
				App.pageTitles.get(
						this.getClass().getSimpleName()) == null ? this.getClass().getSimpleName()
						: App.pageTitles.get(this.getClass().getSimpleName()));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets the app notifier each time a page comes to the front.
		ManagerFactory.getInstance().getNotifier().reset();
		/** 添加至当前堆栈 **/
		ActivityStack.getInstance().setCurrentActivity(this);
		TCAgent.onPageStart(this, App.pageTitles.get(this.getClass()
				.getSimpleName()) == null ? this.getClass().getSimpleName()
				: App.pageTitles.get(this.getClass().getSimpleName()));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 返回
	 */
	public void back(View v) {
		finish();

	}

}
