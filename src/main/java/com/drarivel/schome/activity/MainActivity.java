/*
 * Runs the home screen: banner ads, an order tip, hot teachers grouped by school stage, and the
 * tabs and shortcuts to other screens. onCreate builds the views first, then shows cached banner
 * and teacher JSON, then asks the server for fresh data. Each reply listener fills the same views
 * through loadNews and loadHotTeachers, so later data replaces what the cache showed. Chat
 * disconnects and location events arrive on listeners registered in onCreate and removed in
 * onDestroy. onClick sends views that carry a tag to the teacher search for that stage; all other
 * views are routed by their id.
 */
package com.drarivel.schome.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.HotTeacherEntity;
import com.drarivel.schome.entity.NewsEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.UserEntity;
import com.drarivel.schome.event.LocationEvent;
import com.drarivel.schome.event.MessageEvent;
import com.drarivel.schome.utils.PrefUtils;
import com.drarivel.schome.utils.UserUtils;
import com.drarivel.schome.widget.CommonPagerAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：广告、接单提示、各学段热门老师，底部标签进入找老师、发需求和个人中心
 */
public class MainActivity extends BaseActivity {

	// 学段，下标即缓存用的分类 id
	private static final String[] HOT_CATEGORIES = { "小学", "初中", "高中", "艺术" };

	TextView messageNumText;
	TextView acceptEndText;
	TextView techNumText;
	boolean needsRefresh = true;
	int imageWidth;
	/**
	 * Banner height, 5/12 of the screen width: 1080 px wide gives 1080 * 5 / 12 = 450 px.
	 */
	int topHeight;
	NotificationManager notificationManager;
	NotificationCompat.Builder notificationBuilder;
	// 标签按下时图标变暗
	float[] darkenMatrix = { 0.6f, 0, 0, 0, 0, 0, 0.6f, 0, 0, 0, 0, 0, 0.6f, 0, 0, 0, 0, 0, 1, 0 };
	/**
	 * Same 20-value layout as darkenMatrix, with 1 where darkenMatrix has 0.6.
	 */
	float[] identityMatrix = { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 };
	ScrollView mainScrollView;

	private TextView cityText;
	private ViewPager bannerPager;
	/**
	 * One vertical section per entry of HOT_CATEGORIES; the array index is the category id that
	 * loadCache and refresh pass to loadHotTeachers.
	 */
	private final LinearLayout[] hotSections = new LinearLayout[HOT_CATEGORIES.length];
	private final ConnectionListener connectionListener = new ConnectionListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// initViews must come before loadCache, because loadCache fills bannerPager and
		// hotSections, which initViews creates.
		initViews();
		EventBus.getDefault().register(this);
		EMChatManager.getInstance().addConnectionListener(connectionListener);
		new Thread(new AppInitializer(this)).start();
		App.getInstance().startLocation();
		// Cached content is shown first so the screen is not empty while the requests started by
		// refresh are in flight.
		loadCache();
		refresh();
		// Sends the stored "PREF_KEY_CHECKSUM" value with the common-info request.
		SchomeApi.getCommonInfo(PrefUtils.getString(this, "PREF_KEY_CHECKSUM"), new CommonInfoListener(this), null);
		SchomeApi.getSysArticles(new SysArticleListener(this), null);
		SchomeApi.getVersionInfo(new MainVersionCheckListener(this), null);
		// 首次启动先看引导页
		if (PrefUtils.getInt(this, "PREF_KEY_GUIDE_SHOWN", 0) == 0) {
			// The flag is written before the guide starts, so the guide opens only while the
			// stored value is still 0.
			PrefUtils.putInt(this, "PREF_KEY_GUIDE_SHOWN", 1);
			startActivity(new Intent(this, GuideActivity.class));
		}
	}

	private void initViews() {
		imageWidth = screenWidth;
		// Integer arithmetic: the multiplication runs before the division, so no fraction is lost
		// along the way.
		topHeight = screenWidth * 5 / 12;
		cityText = (TextView) findViewById(R.id.city_tv);
		messageNumText = (TextView) findViewById(R.id.message_num_tv);
		acceptEndText = (TextView) findViewById(R.id.accept_end_tv);
		techNumText = (TextView) findViewById(R.id.tech_num_tv);
		mainScrollView = (ScrollView) findViewById(R.id.main_sv);
		bannerPager = (ViewPager) findViewById(R.id.banner_vp);
		bannerPager.getLayoutParams().height = topHeight;
		cityText.setText(PrefUtils.getString(this, "PREF_KEY_CHOOOSED_CITY", getString(R.string.default_city)));
		LinearLayout hotLayout = (LinearLayout) findViewById(R.id.hot_teacher_ll);
		for (int i = 0; i < hotSections.length; i++) {
			hotSections[i] = new LinearLayout(this);
			hotSections[i].setOrientation(LinearLayout.VERTICAL);
			hotLayout.addView(hotSections[i]);
		}
		// The home tab is left out of the click list; only the other three tabs open screens from
		// onClick.
		int[] ids = { R.id.city_tv, R.id.search_tv, R.id.message_btn, R.id.find_tech_tv, R.id.nearby_tv,
				R.id.hot_list_tv, R.id.post_task_tv, R.id.my_coupon_tv, R.id.tab_find_rb, R.id.tab_post_rb,
				R.id.tab_me_rb };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
		int[] tabs = { R.id.tab_home_rb, R.id.tab_find_rb, R.id.tab_post_rb, R.id.tab_me_rb };
		for (int id : tabs) {
			findViewById(id).setOnTouchListener(new MainTabTouchListener(this));
		}
	}

	/**
	 * 先显示上次缓存的广告和热门老师
	 */
	private void loadCache() {
		String newsJson = PrefUtils.getString(this, "PREF_KEY_NEWS_LIST_JSON");
		if (!TextUtils.isEmpty(newsJson)) {
			// Each section's reply is parsed with a TypeToken so Gson keeps the generic element
			// type of ResponseEntity.
			ResponseEntity<NewsEntity> news = new Gson().fromJson(newsJson, new NewsListTypeToken(this).getType());
			loadNews(news.getDataInfo().getListData());
		}
		for (int i = 0; i < HOT_CATEGORIES.length; i++) {
			// Cache keys carry the category index as a suffix: index 2 reads
			// "PREF_KEY_HOT_TEACHER_JSON2".
			String json = PrefUtils.getString(this, "PREF_KEY_HOT_TEACHER_JSON" + i);
			if (!TextUtils.isEmpty(json)) {
				ResponseEntity<HotTeacherEntity> hot = new Gson().fromJson(json,
						new MainHotTeacherTypeToken(this).getType());
				loadHotTeachers(HOT_CATEGORIES[i], i, hot.getDataInfo().getListData());
			}
		}
	}

	private void refresh() {
		needsRefresh = true;
		SchomeApi.getNews(new NewsResponseListener(this), null);
		SchomeApi.getTipInfo(new HomeTipListener(this), null);
		for (int i = 0; i < HOT_CATEGORIES.length; i++) {
			// One request per category. Both listeners carry the index and the name, so each reply
			// lands in its own section whatever order the replies come back in.
			SchomeApi.getHotTeachers(1, 4, HOT_CATEGORIES[i], new HotTeacherResponseListener(this, i,
					HOT_CATEGORIES[i]), new HotTeacherErrorListener(this, i, HOT_CATEGORIES[i]));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		((RadioButton) findViewById(R.id.tab_home_rb)).setChecked(true);
		// A signed-out user gets a badge of 0 without any request being made.
		if (UserUtils.isLoggedIn(this)) {
			SchomeApi.getUnreadMessageCount(response -> showUnreadCount(response), null);
		} else {
			runOnUiThread(new BadgeUpdater(this, 0));
		}
	}

	private void showUnreadCount(String response) {
		ResponseEntity<Integer> result = new Gson().fromJson(response,
				new TypeToken<ResponseEntity<Integer>>() {}.getType());
		// The count is stored, announced and shown only if the reply parses, reports success and
		// holds a value; otherwise the badge keeps its old number.
		if (result != null && result.isStatusSuccess() && result.getDataInfo().getSingleData() != null) {
			int count = result.getDataInfo().getSingleData();
			PrefUtils.putInt(this, "KEY_NO_VIEW_COUNT", count);
			// Posting MessageEvent after the count has been saved lets subscribers read the new
			// "KEY_NO_VIEW_COUNT" value.
			EventBus.getDefault().post(new MessageEvent());
			runOnUiThread(new BadgeUpdater(this, count));
		}
	}

	void loadNews(List<NewsEntity> list) {
		// A null list keeps the current banner, so a missing cached or server list does not blank
		// out ads already shown.
		if (list == null) {
			return;
		}
		List<View> pages = new ArrayList<View>();
		String[] titles = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			NewsEntity news = list.get(i);
			View page = inflateView(R.layout.item_main_banner);
			((TextView) page.findViewById(R.id.banner_title_tv)).setText(news.Title);
			ImageLoader.getInstance().displayImage(news.MainImage, (ImageView) page.findViewById(R.id.banner_iv));
			// The banner page has its own click listener, so its tag never reaches onClick's tag
			// check.
			page.setTag(news.Title);
			page.setOnClickListener(new NewsClickListener(this, news));
			pages.add(page);
			titles[i] = news.Title;
		}
		bannerPager.setAdapter(new CommonPagerAdapter(pages, titles));
	}

	void loadHotTeachers(String categoryName, int categoryId, List<HotTeacherEntity> list) {
		LinearLayout section = hotSections[categoryId];
		// The section is always cleared first. An empty or null list leaves it blank with no
		// title, which hides that stage.
		section.removeAllViews();
		if (list == null || list.isEmpty()) {
			return;
		}
		TextView title = (TextView) inflateView(R.layout.item_main_hot_title);
		title.setText(categoryName);
		// The tag marks the title for onClick, which sends it to the teacher search for this
		// stage.
		title.setTag(categoryName);
		title.setOnClickListener(this);
		section.addView(title);
		MainHotTeacherAdapter adapter = new MainHotTeacherAdapter(this, this, list, R.layout.item_main_hot_teacher);
		// The adapter only inflates rows here; every row is added straight into the section, so
		// all teachers are shown without scrolling.
		for (int i = 0; i < adapter.getCount(); i++) {
			section.addView(adapter.getView(i, null, section));
		}
	}

	void animateScroll(int count) {
		// Counts from 0 up to count over 1000 ms; TeacherCountAnimatorListener receives each
		// intermediate value.
		ValueAnimator animator = ValueAnimator.ofInt(0, count);
		animator.setDuration(1000);
		animator.addUpdateListener(new TeacherCountAnimatorListener(this));
		animator.start();
	}

	/**
	 * 账号在别处登录：清除登录信息，回到登录页
	 */
	void forceLogout() {
		// The user is read before it is cleared, so the mobile number can still be passed to the
		// login screen; with no user the extra is null.
		UserEntity user = App.getCurrentUser();
		PrefUtils.putString(this, "PREF_KEY_SID", "");
		PrefUtils.putString(this, "PREF_KEY_USER_JSON", "");
		App.setCurrentUser(null);
		EMChatManager.getInstance().logout();
		showToast(R.string.home_connect_conflict);
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("Mobile", user == null ? null : user.getMobile());
		startActivity(intent);
	}

	public void onEvent(LocationEvent event) {
		if (isLoggedIn()) {
			// The stored latitude and longitude floats are turned into strings by concatenating
			// them with an empty string.
			SchomeApi.setPosition(PrefUtils.getFloat(this, "PREF_KEY_LAT") + "",
					PrefUtils.getFloat(this, "PREF_KEY_LNG") + "", new ResponseLogListener(this), null);
		}
	}

	@Override
	public void onClick(View v) {
		// Tagged views are stage titles from loadHotTeachers. They are checked before the id
		// switch, because inflated titles have no id the switch knows.
		if (v.getTag() != null) {
			// 学段标题：该学段的老师
			Intent intent = new Intent(this, FindTechActivity.class);
			intent.putExtra("TeachClassName", v.getTag().toString());
			startActivity(intent);
			return;
		}
		switch (v.getId()) {
		case R.id.city_tv:
			// Request code 1 is checked again in onActivityResult.
			startActivityForResult(new Intent(this, PickCityActivity.class), 1);
			break;
		case R.id.search_tv:
			openActivity(SearchActivity.class, false);
			break;
		case R.id.message_btn:
			// Message, post and coupon open only when UserUtils.isLogin passes; otherwise the tap
			// does nothing here.
			if (UserUtils.isLogin(this)) {
				openActivity(SystemMessageActivity.class, false);
			}
			break;
		case R.id.find_tech_tv:
		case R.id.tab_find_rb:
			openActivity(FindTechActivity.class, false);
			break;
		case R.id.nearby_tv:
			openActivity(NearbyUseTeacherActivity.class, false);
			break;
		case R.id.hot_list_tv:
			openActivity(HotListActivity.class, false);
			break;
		case R.id.post_task_tv:
		case R.id.tab_post_rb:
			if (UserUtils.isLogin(this)) {
				openActivity(PostTaskActivity.class, false);
			}
			break;
		case R.id.my_coupon_tv:
			if (UserUtils.isLogin(this)) {
				openActivity(MyCouponActivity.class, false);
			}
			break;
		case R.id.tab_me_rb:
			openActivity(MyProfileActivity.class, false);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A city is applied only when the picker returns RESULT_OK with data; the choice is saved,
		// shown, and used for a full refresh.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			String city = data.getStringExtra("KEY_CITY_NAME");
			PrefUtils.putString(this, "PREF_KEY_CHOOOSED_CITY", city);
			cityText.setText(city);
			refresh();
		}
	}

	@Override
	protected void onDestroy() {
		// Undoes both registrations made in onCreate, so neither the chat manager nor the event
		// bus keeps calling this activity after it is destroyed.
		EMChatManager.getInstance().removeConnectionListener(connectionListener);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 聊天连接断开时转到主线程处理
	 */
	static class ConnectionListener implements EMConnectionListener {
		final MainActivity mainActivity;

		ConnectionListener(MainActivity mainActivity) {
			this.mainActivity = mainActivity;
		}

		@Override
		public void onConnected() {
		}

		@Override
		public void onDisconnected(int error) {
			// The error code goes to SessionExpiredRunnable on the UI thread; onConnected does
			// nothing.
			mainActivity.runOnUiThread(new SessionExpiredRunnable(this, error));
		}
	}
}
