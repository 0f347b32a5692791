/*
 * Process-wide application object. onCreate stores the static instance and context and initializes
 * the Frontia and TCAgent SDKs. It then creates media directories, fills the page title map,
 * configures the image loader, HTTP client and chat session, and restores the saved user. Static
 * getters and setters share the current user, common info and article list, mirroring each as JSON
 * in preferences; the getters load cached values lazily. Location starts on demand, and the first
 * fix with a city saves it with its coordinates, posts a LocationEvent and stops the client.
 */
package com.drarivel.schome.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tendcloud.tenddata.TCAgent;
import com.drarivel.schome.api.HttpClient;
import com.drarivel.schome.event.LocationEvent;
import com.drarivel.schome.entity.CommonInfoEntity;
import com.drarivel.schome.entity.SysArticleEntity;
import com.drarivel.schome.entity.UserEntity;
import com.drarivel.schome.support.ApiConfig;
import com.drarivel.schome.utils.AssetUtil;
import com.drarivel.schome.utils.ChatAppInstance;
import com.drarivel.schome.utils.PrefUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class App extends Application {
	/**
	 * Both app and instance are set to this in onCreate and returned by getApp and getInstance;
	 * they are null before onCreate runs.
	 */
	private static App app;

	public static ChatAppInstance session = ChatAppInstance.getInstance();
	private static Context appContext;
	/**
	 * Maps activity names such as "MainActivity" to their display titles; filled once by
	 * initPageTitles during onCreate.
	 */
	public static HashMap<String,String> pageTitles = new HashMap<String,String>();
	
	/**
	 * These are in-memory copies of JSON kept in preferences. currentUser is filled by
	 * setCurrentUser, while commonInfo and sysArticles are also loaded on first use by their
	 * getters.
	 */
	private static UserEntity currentUser;
	private static CommonInfoEntity commonInfo;
	private static List<SysArticleEntity> sysArticles;
	private LocationClient locationClient;
	/**
	 * The first fix that has a city sets this flag, and afterwards the listener ignores every
	 * callback.
	 */
	public boolean locationReported = false;
	
	private static App instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		FrontiaApplication.initFrontiaApplication(getApplicationContext());
		
		TCAgent.init(getApplicationContext());
		TCAgent.setReportUncaughtExceptions(true);

		TCAgent.LOG_ON = false;
		
		// restoreSavedUser below calls setCurrentUser, which writes preferences through
		// appContext, so appContext must be set before it.
		App.appContext = this.getApplicationContext();

		app = this;

		// Creates the voice, picture and cache directories from ApiConfig; reading ApiConfig here
		// also computes its static paths.
		registerImagePaths();
		initPageTitles();
		initImageLoader(getApplicationContext());
		
		HttpClient.init(this);
		
		ChatAppInstance.getInstance().init(this);
		
		restoreSavedUser();
	}

	private void initPageTitles() {
		// titles and titleKeys are parallel arrays: titles[i] belongs to titleKeys[i]. Both hold
		// 25 entries, and the loop indexes titleKeys by the length of titles.
		String[] titles = {"首页","城市选择","我的资料","消息列表","设置","我的任务","个人中心","优惠券","筛选老师","发现老师",
				"教师详情","用户评价","登录","注册","忘记密码","我的订单","取消订单原因","取消订单","订单详情",
				"修改密码","设定支付密码","发布任务","任务详情","接单老师列表","收藏老师列表"},

			titleKeys = {"MainActivity","PickCityActivity","MyInfoActivity","SystemMessageActivity","SettingActivity",
				"TaskManageActivity","MyProfileActivity","MyCouponActivity","TechFilterActivity","FindTechActivity",
				"TechDetailActivity","UserCommentActivity","LoginActivity","RegisterActivity","ResetPasswordOneActivity",
				"MyOrderActivity","CancelReasonActivity","CancelTaskActivity","OrderDetailActivity","ChangePsdActivity",
				"SetPayPsdActivity","PostTaskActivity","TaskDetailActivity","ReceiveTechActivity","FavoriteTeacherActivity"};
		
		for (int i=0; i<titles.length; i++) {
			pageTitles.put(titleKeys[i], titles[i]);
		}
	}

    private void restoreSavedUser() {
        PrefUtils.getString(this, "PREF_KEY_SID", "");
        String userJson = PrefUtils.getString(this, "PREF_KEY_USER_JSON");
        
    	// With no saved JSON nothing is restored, currentUser stays null and the chat session is
    	// left as is.
    	if (!TextUtils.isEmpty(userJson)) {
	    	Gson gson = new Gson();
	    	UserEntity user = gson.fromJson(userJson, UserEntity.class);
	    	if (user!=null) {
	    		App.setCurrentUser(user);
	    	} else {
	    		// JSON数据无效，退出聊天登录
	    		EMChatManager.getInstance().logout();
	    	}
    	}
    }
    
    private void registerImagePaths() {
    	AssetUtil.createDir(ApiConfig.voiceDir);
    	AssetUtil.createDir(ApiConfig.pictureDir);
    	AssetUtil.createDir(ApiConfig.cacheDir);
    }

	public static App getApp() {
		return app;
	}
	
	/**
	 * Created lazily by startLocation. The address option is what lets LocationListener read a
	 * city from each fix.
	 */
	private void initLocationClient() {
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
		option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms
		option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
		
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new LocationListener());
	}
	
	/**
	 * Creates the client only on the first call; later calls restart the same client.
	 */
	public void startLocation() {
		if (locationClient == null) {
			initLocationClient();
		}
		locationClient.start();
	}
	
	public class LocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Fixes without a city are skipped, so the client keeps requesting every 1000 ms until
			// one has a city.
			if (location!=null && !locationReported && !TextUtils.isEmpty(location.getCity())) {
				String city = location.getCity();
				// Drops a trailing 市, so "上海市" is stored as "上海".
				if (city.endsWith("市")) {
					city = city.substring(0, city.length()-1);
				}
				PrefUtils.putString(appContext, "PREF_KEY_LOCATED_CITY", city);
				// Latitude and longitude are stored as floats, losing the double precision of the
				// fix.
				PrefUtils.putFloat(appContext, "PREF_KEY_LAT", (float)location.getLatitude());
				PrefUtils.putFloat(appContext, "PREF_KEY_LNG", (float)location.getLongitude());
				// Setting the flag before posting and stopping means only the first qualifying fix
				// is saved and announced.
				locationReported = true;
				//发送通知
				EventBus.getDefault().post(new LocationEvent(500));
				
				//停止定位服务
				locationClient.stop();
			}
		}
		
	}// end class LocationListener
	
	public static Context getAppContext() {
		return appContext;
	}
	
	public static UserEntity getCurrentUser() {
		return currentUser;
	}

	/**
	 * On first call this reads the JSON saved by setCommonInfo, and it returns null when nothing
	 * is saved. It uses appContext, so it is only usable after onCreate.
	 */
	public static CommonInfoEntity getCommonInfo() {
		if (commonInfo==null) {
			String json = PrefUtils.getString(appContext, "PREF_KEY_COMMON_INFO_JSON", "");
			if (!TextUtils.isEmpty(json)) {
				commonInfo = (new Gson()).fromJson(json, CommonInfoEntity.class);
			}
		}
		return commonInfo;
	}

	/**
	 * Passing null clears the in-memory copy but keeps the saved JSON, so the next getCommonInfo
	 * reloads the old value.
	 */
	public static void setCommonInfo(CommonInfoEntity commonInfo) {
		App.commonInfo = commonInfo;
		if (commonInfo!=null) {
			PrefUtils.putString(appContext, "PREF_KEY_COMMON_INFO_JSON", commonInfo.toJson());
		}
	}

	/**
	 * Same lazy load as getCommonInfo; SysArticleListToken gives Gson the generic list type it
	 * cannot infer from a class literal.
	 */
	public static List<SysArticleEntity> getSysArticles() {
		if (sysArticles==null) {
			String json = PrefUtils.getString(appContext, "PREF_KEY_SYS_ARTICLE_LIST_JSON", "");
			if (!TextUtils.isEmpty(json)) {
				sysArticles = (new Gson()).fromJson(json, new SysArticleListToken().getType());
			}
		}
		return sysArticles;
	}

	/**
	 * The same null rule as setCommonInfo: null clears memory only, and the saved list is reloaded
	 * on the next get.
	 */
	public static void setSysArticles(List<SysArticleEntity> sysArticles) {
		App.sysArticles = sysArticles;
		if (sysArticles!=null) {
			PrefUtils.putString(appContext, "PREF_KEY_SYS_ARTICLE_LIST_JSON", (new Gson()).toJson(sysArticles));
		}
	}

	/**
	 * The user is always kept in memory but saved only when its SID is non-empty. A non-empty city
	 * is also stored as the chosen city.
	 */
	public static void setCurrentUser(UserEntity currentUser) {
		App.currentUser = currentUser;
		
		if (currentUser!=null && !TextUtils.isEmpty(currentUser.getSid())) {
			PrefUtils.putString(appContext, "PREF_KEY_SID", currentUser.getSid());
			PrefUtils.putString(appContext, "PREF_KEY_USER_JSON", currentUser.toJson());
			if (!TextUtils.isEmpty(currentUser.getCity())) {
				PrefUtils.putString(appContext, "PREF_KEY_CHOOOSED_CITY", currentUser.getCity());
			}
		}
	}
	
	/**
	 * Unlike setCurrentUser, this saves without checking the SID and never touches the chosen
	 * city.
	 */
	public static void saveCurrentUser() {
		if (currentUser!=null) {
			PrefUtils.putString(appContext, "PREF_KEY_SID", currentUser.getSid());
			PrefUtils.putString(appContext, "PREF_KEY_USER_JSON", currentUser.toJson());
		}
	}
	
    /**
     * Images are cached in memory and on disk with MD5 file names and at most one size per image
     * in memory. LIFO means the most recently requested images load first.
     */
    public static void initImageLoader(Context context) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		.threadPriority(3)
		.denyCacheImageMultipleSizesInMemory()
		.memoryCache(new LruMemoryCache(2 * 1024 * 1024)) // 设置 2MB 的内存缓存
		.diskCacheSize(10 * 1024 * 1024)
		.diskCacheFileNameGenerator(new Md5FileNameGenerator())
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.defaultDisplayImageOptions(options)
		.build();
		ImageLoader.getInstance().init(config);
	}
    
	/**
	 * The username, password and logout calls below only delegate to the shared ChatAppInstance
	 * session.
	 */
	public void setUsername(String username) {
		session.setUserName(username);
	}

	public String getUsername() {
		return session.getUserName();
	}

	public void setPassword(String pwd) {
		session.setPassword(pwd);
	}

	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		session.logout(unbindDeviceToken, callback);
	}

	public static App getInstance() {
		return instance;
	}

	// Another name that callers use for getAppContext.

	public static Context getContext() {
		return getAppContext();
	}

	/**
	 * Loads the cached common info and article list from preferences; run off the main thread.
	 */
	public void initialize() {
		// Both getters fill their static caches as a side effect, and their return values are
		// ignored here.
		getCommonInfo();
		getSysArticles();
	}

}
