/*
 * Builds the form fields for each request to the tutoring back end and sends them with
 * HttpClient.request, which gets BASE_URL plus a relative path and the caller's Volley Listener
 * and ErrorListener. Each method fills a fresh string-to-string map, so no map is shared between
 * calls. The result reaches the caller only through those listeners; no method here returns data.
 * Many methods read state stored elsewhere: the session id and coordinates through PrefUtils, and
 * the device id through AppInfoUtils, both via App.getContext(), so the application context must
 * exist before any of these methods runs.
 */
package com.drarivel.schome.api;

import android.text.TextUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.drarivel.schome.R;
import com.drarivel.schome.base.App;
import com.drarivel.schome.utils.AppInfoUtils;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.PrefUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every endpoint URL is BASE_URL with a relative path appended, so BASE_URL has to end with a
 * slash. BASE_URL is read once from the system property schome.server.url when the class
 * initializes, and the built-in default is used when that property is unset. Setting the property
 * after the class has first been used has no effect.
 */
public class SchomeApi {

	/**
	 * 服务器地址
	 */
	public static final String BASE_URL = System.getProperty("schome.server.url", "http://203.0.113.10:85/");

	/**
	 * 获取验证码
	 */
	public static void sendVerifyCode(final String mobile, final int busId, Listener<String> listener,
			ErrorListener errorListener) {
		// The request carries no session fields, so it can be sent before any login. busId is
		// turned into text by concatenation, so 3 becomes "3", and AppType is always "1".
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Mobile", mobile);
		params.put("BusId", busId + "");
		params.put("AppType","1");
		HttpClient.request(BASE_URL + "api/Users/GetVerifyCode", params, listener, errorListener);
	}

	/**
	 * 检查验证码是否过期
	 */
	public static void checkVerifyCode(final String account, final String verifyCode, Listener<String> listener,
			ErrorListener errorListener) {
		// Only the account, the code and the fixed AppType go to the server, so a check can run
		// before a session exists. The answer about whether the code is still valid arrives only
		// through the listener.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Account", account);
		params.put("VerifyCode", verifyCode);
		params.put("AppType","1");
		HttpClient.request(BASE_URL + "api/Users/CheckVerifyCode/", params, listener, errorListener);
	}

	/**
	 * 手机号码绑定账户，Sid 为空时取本地保存的 Sid
	 */
	public static void bindMobileAccount(String Sid, String Account, String VerifyCode, String password,
			Listener<String> listener, ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		// TextUtils.isEmpty is true for both null and "", so either one falls back to the Sid
		// stored under PREF_KEY_SID. Any non-empty Sid passed in is sent as it is and takes
		// precedence over the stored one.
		if (TextUtils.isEmpty(Sid)) {
			params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		} else {
			params.put("Sid", Sid);
		}
		// The device Uuid goes with the Sid, as it does in the other requests that send session
		// fields.
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		params.put("Account", Account);
		params.put("VerifyCode", VerifyCode);
		params.put("Password", password);
		params.put("AppType","1");
		LogUtils.log(params);
		HttpClient.request(BASE_URL + "api/Users/BindMobileAccount", params, listener, errorListener);
	}

	/**
	 * 找回密码
	 */
	public static void findPassword(String account, String verifyCode, String password, Listener<String> listener,
			ErrorListener errorListener) {
		// No Sid or Uuid is sent, so this request works for a user who is logged out. The
		// verification code takes the place of the session.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Account", account);
		params.put("VerifyCode", verifyCode);
		params.put("Password", password);
		params.put("AppType","1");
		LogUtils.log(params);
		HttpClient.request(BASE_URL + "api/Users/FindPassword", params, listener, errorListener);
	}

	/**
	 * 设置密码 SetPassword
	 */
	public static void setPassword(String account, String password, String verifyCode, String recommendAccount,
			Listener<String> listener, ErrorListener errorListener) {
		// The fields are stored exactly as passed. HashMap accepts null values, so a null
		// recommendAccount is kept as a null entry rather than dropped, and what is sent for it is
		// up to HttpClient.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Account", account);
		params.put("Password", password);
		params.put("VerifyCode", verifyCode);
		params.put("RecommendAccount", recommendAccount);
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		// Fromtype "2" and AppType "1" are the same fixed pair that login and weixinLogin send.
		params.put("Fromtype", "2");
		params.put("AppType","1");
		// The stored coordinates are sent only when they are above zero. For example, a stored
		// latitude of 31.5 is sent as "31.5", while a value of 0 or below leaves the Lat key out.
		// Lat and Lng are checked on their own, so one of them can be sent without the other.
		float LNG = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LNG");
		float LAT = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LAT");
		if (LAT > 0 ) {
			params.put("Lat", String.valueOf(LAT));
		}
		if (LNG > 0) {
			params.put("Lng", String.valueOf(LNG));
		}
		HttpClient.request(BASE_URL + "api/Users/SetPassword/", params, listener, errorListener);
	}

	/**
	 * 用户登陆
	 */
	public static void login(String account, String password, Listener<String> listener, ErrorListener errorListener) {
		// Login builds the same field set as setPassword but without a verification code,
		// including the same rule that only positive coordinates are sent.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Account", account);
		params.put("Password", password);
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		params.put("Fromtype", "2");
		params.put("AppType","1");
		float LNG = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LNG");
		float LAT = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LAT");
		if (LAT > 0 ) {
			params.put("Lat", String.valueOf(LAT));
		}
		if (LNG > 0) {
			params.put("Lng", String.valueOf(LNG));
		}
		// The request goes out before the logging copy is built, so the map that HttpClient
		// receives still holds Password.
		HttpClient.request(BASE_URL + "api/Users/UserLogin/", params, listener, errorListener);
		// 日志中不记录密码
		HashMap<String, String> logged = new HashMap<String, String>(params);
		// Password is removed from the copy only. params, which HttpClient.request has already
		// received, keeps its entry, so the login itself is unchanged.
		logged.remove("Password");
		LogUtils.log(logged);
	}

	/**
	 * 微信登录，jsonStr 中的字段逐一作为请求参数
	 */
	public static void weixinLogin(String jsonStr, Listener<String> listener, ErrorListener errorListener) {
		// params is the map that gets sent. It first receives every top-level field of the JSON
		// and then the fixed fields added below.
		HashMap<String, String> params = new HashMap<String, String>();
		HashMap<String, String> param = new HashMap<String, String>();
		try {
			// If jsonStr cannot be parsed, the exception is printed and swallowed, and the request
			// still goes out with only the fields added after the try block.
			JSONObject obj = new JSONObject(jsonStr);
			Iterator iterator = obj.keys();
			String key = null;
			String value = null;
			while (iterator.hasNext()) {
				key = (String) iterator.next();
				// String.valueOf turns each JSON value into text. A number such as 7 becomes "7",
				// a nested object becomes its JSON text, and JSONObject.NULL becomes "null".
				value = String.valueOf(obj.get(key));
				params.put(key, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// These puts come after the JSON copy, so if the JSON already has a Uuid, Fromtype,
		// AppType, Lat or Lng field, the local value replaces it.
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		params.put("Fromtype", "2");
		params.put("AppType","1");
		float LNG = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LNG");
		float LAT = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LAT");
		if (LAT > 0 ) {
			params.put("Lat", String.valueOf(LAT));
		}
		if (LNG > 0) {
			params.put("Lng", String.valueOf(LNG));
		}
		// As in login, Lat and Lng are present only when the stored values are positive, otherwise
		// the keys are missing.
		HttpClient.request(BASE_URL + "api/Users/WeiXinLogin", params, listener, errorListener);
		LogUtils.log(params);
	}

	/**
	 * 保存坐标
	 */
	public static void setPosition(final String lat, final String lng, Listener<String> listener,
			ErrorListener errorListener) {
		// lat and lng are sent exactly as the caller formats them, with no range check and no
		// positive-only filter. Sid and Uuid come from local storage.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		params.put("Lat", lat);
		params.put("Lng", lng);
		HttpClient.request(BASE_URL + "api/Users/SetPosition", params, listener, errorListener);
		LogUtils.log(params);
	}

	/**
	 * 查找老师，有搜索字符串时走搜索接口
	 */
	public static void searchTeachers(int pageIndex, String teacherTitle, String teachClassID, String teachClassName,
			String city, Listener<String> listener, ErrorListener errorListener) {
		// The arguments map onto server keys that differ from their names: teacherTitle goes to
		// WhereCondit, city to seachStr, and teachClassID to OrderCondit.
		HashMap<String, String> params = new HashMap<String, String>();
		try {
			// URLEncoder.encode needs a non-null string. A null teachClassName throws
			// NullPointerException, which the UnsupportedEncodingException catch does not handle.
			// A name such as "a b" is sent as "a+b".
			params.put("TeachClassName", URLEncoder.encode(teachClassName, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.put("WhereCondit", teacherTitle);
		params.put("seachStr", city);
		params.put("OrderCondit", teachClassID);
		params.put("PageIndex", pageIndex + "");
		// This overload of getFloat takes -200 as the fallback. When no coordinate is stored,
		// Float.toString sends "-200.0" for both keys, which keeps Lat and Lng always present,
		// unlike in login.
		float LAT = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LAT", -200);
		float LNG = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LNG", -200);
		params.put("Lat", Float.toString(LAT));
		params.put("Lng", Float.toString(LNG));
		// The search endpoint is used only for a non-empty city. For city "" the first test is
		// true, and for null the equals test is false but the null test is true, so both go to
		// GetTeacherInfoList. Any other value, such as "abc", goes to GetSeachTeacherInfoList.
		HttpClient.request(BASE_URL + (("").equals(city) || city == null ? "api/Teachers/GetTeacherInfoList" : "api/Teachers/GetSeachTeacherInfoList") , params, listener, errorListener);
		LogUtils.log(params);
	}

	/**
	 * 老师主页-下过单的家长
	 */
	public static void getTeacherOrderParents(final int page, final String teacherID, final Listener<String> listener,
			final ErrorListener errorListener) {

		// No session fields are sent, so a parent list can load without a login. page is sent as
		// decimal text, so 2 becomes "2".
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("PageIndex", page + "");
		params.put("TeacherCode", teacherID);
		HttpClient.request(BASE_URL + "api/Teachers/GetTeacherOrderParentList", params, listener, errorListener);
		LogUtils.log(params);

	}

	/**
	 * 获取老师详情
	 */
	public static void getTeacherInfo(String teacherCode, Listener<String> listener, ErrorListener errorListener) {
		// Session fields are sent together with the coordinates, which are always present and fall
		// back to "-200.0" when none are stored.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("TeacherCode", teacherCode);
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		float LAT = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LAT", -200);
		float LNG = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LNG", -200);
		params.put("Lat", Float.toString(LAT));
		params.put("Lng", Float.toString(LNG));
		HttpClient.request(BASE_URL + "api/Teachers/GetTeacherInfo", params, listener, errorListener);
		LogUtils.log(params);
	}

	/**
	 * 百度推送注册userid和channelid，未登录时不注册
	 */
	public static void registerPush(String userid, String channelid, Listener<String> listener,
			ErrorListener errorListener) {
		// The Sid and Uuid are read first because the method can return before any request is
		// built.
		Map<String, String> params = new HashMap<String, String>();
		String sid = PrefUtils.getString(App.getContext(), "PREF_KEY_SID");
		String uuid = AppInfoUtils.getUuid(App.getContext());
		// With no stored Sid, or an empty Uuid, the method returns without sending anything and
		// without calling either listener. A caller must not wait for a callback in that case.
		if(TextUtils.isEmpty(sid) || TextUtils.isEmpty(uuid)){
			return;
		}
		params.put("Sid", sid);
		params.put("Uuid", uuid);
		params.put("UserId", userid);
		params.put("ChannelId", channelid);
		HttpClient.request(BASE_URL + "api/Users/RegisterBuPush/", params, listener, errorListener);
		LogUtils.log("params" + params);
	}

	/**
	 * 获取订单金额可用的优惠券
	 */
	public static void getCouponByAmount(String orderAmount, Listener<String> listener, ErrorListener errorListener) {
		// This uses the same path as getCoupons. The only difference is the OrderAmount field,
		// passed as the caller's text.
		Map<String, String> params = new HashMap<String, String>();
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		params.put("OrderAmount", orderAmount);
		HttpClient.request(BASE_URL + "api/Users/GetCoupon", params, listener, errorListener);
	}

	/**
	 * 收藏老师
	 */
	public static void collectTeacher(String teacherCode, Listener<String> listener,
			ErrorListener errorListener) {
		// The teacher is identified by TeacherCode, while removal goes by the CollectId that the
		// server gives back, not by the code.
		Map<String, String> params = new HashMap<String, String>();
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		params.put("TeacherCode", teacherCode);
		HttpClient.request(BASE_URL + "api/Teachers/CollectTeacher", params, listener, errorListener);
		LogUtils.log("params" + params);
	}

	/**
	 * 取消收藏老师
	 */
	public static void removeCollectTeacher(long CollectId, Listener<String> listener,
			ErrorListener errorListener) {
		// This overload takes a long, and a call with an int argument resolves to the int overload
		// further down instead. Both send CollectId as decimal text to the same path, so 42
		// becomes "42".
		Map<String, String> params = new HashMap<String, String>();
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		params.put("CollectId", CollectId + "");
		HttpClient.request(BASE_URL + "api/Teachers/RemoveCollectTeacher", params, listener, errorListener);
		LogUtils.log("params" + params);
	}

	/**
	 * 订单支付信息
	 */
	public static void payOrder(int payType, String orderCode, Listener<String> listener,
			ErrorListener errorListener) {
		// payType is sent as decimal text. This request posts to PostOrderPay, while
		// finishPayOrder sends the same two fields to PostPayOrderFinish.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		params.put("PayType", payType + "");
		params.put("OrderCode", orderCode);
		HttpClient.request(BASE_URL + "api/Common/PostOrderPay", params, listener, errorListener);
		LogUtils.log(params);
	}

	/**
	 * 首页资讯
	 */
	public static void getNews(Listener<String> listener, ErrorListener errorListener) {
		// Only AppType is sent, so the news loads without a session.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("AppType","1");
		HttpClient.request(BASE_URL + "api/Common/GetNewsByIndex", params, listener, errorListener);
	}

	/**
	 * 系统消息列表
	 */
	public static void getSysMessages(String pageIndex, Listener<String> listener, ErrorListener errorListener) {
		// pageIndex is already text here and is passed through unchanged. OrderCondit and
		// WhereCondit are always sent as empty strings, so the server receives the keys with no
		// filter or ordering.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		params.put("PageIndex", pageIndex);
		params.put("OrderCondit", "");
		params.put("WhereCondit", "");
		HttpClient.request(BASE_URL + "api/Users/GetSysMessage", params, listener, errorListener);
		LogUtils.log(params);
	}

	/**
	 * 清空系统消息
	 */
	public static void clearSysMessages(Listener<String> listener, ErrorListener errorListener) {
		// Only the session fields identify whose messages are cleared; no message ids are sent.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		HttpClient.request(BASE_URL + "api/Users/ClearSysMessage", params, listener, errorListener);
		LogUtils.log(params);
	}

	/**
	 * 系统文章
	 */
	public static void getSysArticles(Listener<String> listener, ErrorListener errorListener) {
		// Session fields go with the fixed AppType, so the server can tell which user is asking.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		params.put("AppType","1");
		HttpClient.request(BASE_URL + "api/Common/GetSysArticle", params, listener, errorListener);
		LogUtils.log(params);
	}

	/**
	 * 获取提示信息，按所选城市
	 */
	public static void getTipInfo(Listener<String> listener, ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		params.put("AppType","1");
		// When no city has been chosen, the default_city string resource is used, so City is never
		// empty unless that resource is empty.
		String city = PrefUtils.getString(App.getContext(), "PREF_KEY_CHOOOSED_CITY",
				App.getInstance().getString(R.string.default_city));
		try {
			// The city is percent-encoded as UTF-8 here before it goes into the map. Every Java
			// platform supports UTF-8, so the catch is not expected to run.
			params.put("City", URLEncoder.encode(city, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HttpClient.request(BASE_URL + "api/Common/GetTipInfoByIndex", params, listener, errorListener);
		LogUtils.log(params);
	}

	/**
	 * 获取基础信息
	 */
	public static void getCommonInfo(String checksum, Listener<String> listener, ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		
		// A null or empty checksum is sent as "", so the checksum key is present on every request.
		if (TextUtils.isEmpty(checksum)) {
			params.put("checksum", "");
		}else{
			params.put("checksum", checksum);
		}
		HttpClient.request(BASE_URL + "api/Common/GetCommonInfoByIndex", params, listener, errorListener);
	}

	/**
	 * 发布任务
	 */
	public static void publishTask(String reward, long teacherSubjectId, String taskDays, String avgScore,
			String voiceData, float voiceLength, Listener<String> listener, ErrorListener errorListener) {
		// Subject and Grade are always sent empty; the course is given by TeacherSubjectId
		// instead.
		Map<String, String> params = new HashMap<String, String>();
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		params.put("Reward", reward);
		params.put("Subject", "");
		params.put("Grade", "");
		params.put("TaskDays", taskDays);
		params.put("AvgScore", avgScore);
		params.put("VoiceData", voiceData);
		// voiceLength becomes text through String.valueOf, so 3.5f is sent as "3.5". Its key
		// starts with a lower-case letter, unlike the other keys, and key names have to match the
		// server exactly.
		params.put("voiceLength", String.valueOf(voiceLength));
		params.put("TeacherSubjectId", teacherSubjectId + "");
		LogUtils.log(params);
		HttpClient.request(BASE_URL + "api/Task/TaskPublish", params, listener, errorListener);
	}

	/**
	 * 家长已发布的需求
	 */
	public static void getMyTasks(Listener<String> listener, ErrorListener errorListener) {
		// Only the session fields are sent, so the list returned belongs to the stored Sid.
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		HttpClient.request(BASE_URL + "api/Users/GetMyTaskList", params, listener, errorListener);
	}

	/**
	 * 家长取消发布的需求
	 */
	public static void cancelTask(String taskCode, Listener<String> listener, ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		// taskCode identifies the task to cancel; the session fields tie the request to its owner.
		params.put("TaskCode", taskCode);
		HttpClient.request(BASE_URL + "api/Task/CancelTask", params, listener, errorListener);
	}

	/**
	 * 家长获取别人应答任务
	 */
	public static void getTaskResponses(String taskCode, Listener<String> listener,
			ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		params.put("TaskCode", taskCode);
		// The coordinates fall back to "-200.0" when none are stored, so both keys are always
		// present.
		float LAT = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LAT", -200);
		float LNG = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LNG", -200);
		params.put("Lat", Float.toString(LAT));
		params.put("Lng", Float.toString(LNG));
		HttpClient.request(BASE_URL + "api/Task/GetTaskResponseList", params, listener, errorListener);
	}

	/**
	 * 家长选择老师
	 */
	public static void orderTask(String taskCode, long responseId, String discountCode, String childName,
			String remark, Listener<String> listener, ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		// responseId is a long sent as decimal text. discountCode, childName and remark are stored
		// as passed, nulls included.
		params.put("ResponseId", responseId + "");
		params.put("TaskCode", taskCode);
		params.put("ChildName", childName);
		params.put("Remark", remark);
		params.put("DiscountCode", discountCode);
		HttpClient.request(BASE_URL + "api/Task/PostOrderOfTask", params, listener, errorListener);
	}

	/**
	 * 家长针对某个老师下单
	 */
	public static void orderTeacher(String ChildName, String CourseTime, String CourseName, String TeacherCode,
			long TeacherSubjectId, String DiscountCode, String Price, String Remark, String SubjectType,
			Listener<String> listener, ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		params.put("ChildName", ChildName);
		params.put("CourseTime", CourseTime);
		params.put("CourseName", CourseName);
		params.put("TeacherCode", TeacherCode);
		// TeacherSubjectId goes out as decimal text. Price is text chosen by the caller and is not
		// checked or reformatted here.
		params.put("TeacherSubjectId", TeacherSubjectId + "");
		params.put("DiscountCode", DiscountCode);
		params.put("Price", Price);
		params.put("Remark", Remark);
		params.put("SubjectType", SubjectType);
		LogUtils.log(params);
		HttpClient.request(BASE_URL + "api/Teachers/PostOrderOfTeacher", params, listener, errorListener);
	}

	/**
	 * 按字段修改账号信息
	 * 
	 * @param FieldName
	 *            字段名
	 * @param FieldValue
	 *            新的值
	 */
	public static void updateUserInfo(String FieldName, String FieldValue, Listener<String> listener,
			ErrorListener errorListener) {
		// One generic update, in which FieldName picks the account attribute and FieldValue gives
		// its new value. Each field changed needs its own call.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		params.put("FieldName", FieldName);
		params.put("FieldValue", FieldValue);
		HttpClient.request(BASE_URL + "api/Users/UserInfoByAttribute", params, listener, errorListener);
	}

	/**
	 * 老师收藏列表
	 */
	public static void getCollectTeachers(final Listener<String> listener, final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		// Coordinates go with the list request and fall back to "-200.0" when none are stored.
		float LAT = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LAT", -200);
		float LNG = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LNG", -200);
		params.put("Lat", Float.toString(LAT));
		params.put("Lng", Float.toString(LNG));
		HttpClient.request(BASE_URL + "api/Users/GetCollectTeacherList", params, listener, errorListener);
	}

	/**
	 * 获取优惠券列表
	 */
	public static void getCoupons(final Listener<String> listener, final ErrorListener errorListener) {
		// This is the same path as getCouponByAmount, but without OrderAmount.
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));

		HttpClient.request(BASE_URL + "api/Users/GetCoupon", params, listener, errorListener);
	}

	/**
	 * 获取下单可用的优惠活动
	 */
	public static void getDiscounts(final Listener<String> listener, final ErrorListener errorListener) {
		// No session is sent, so the activities returned do not depend on the user.
		Map<String, String> params = new HashMap<String, String>();
		params.put("AppType","1");
		HttpClient.request(BASE_URL + "api/Users/GetParentOrderActivity", params, listener, errorListener);
	}

	/**
	 * 获取订单列表
	 */
	public static void getOrders(final Listener<String> listener, final ErrorListener errorListener) {
		// The whole order list is requested in one call; no page index is sent.
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		System.out.println(params);
		HttpClient.request(BASE_URL + "api/Users/GetOrderList", params, listener, errorListener);
	}

	/**
	 * 获取订单详情
	 */
	public static void getOrderDetail(String ordercode, final Listener<String> listener, final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		// The order is identified by its code here, while cancelOrder and confirmCourse use
		// OrderId.
		params.put("OrderCode", ordercode);
		HttpClient.request(BASE_URL + "api/Users/GetOrderDetail", params, listener, errorListener);
	}

	/**
	 * 创建退款订单
	 */
	public static void cancelOrder(String orderId, String refundReason, String refundAmount, String refundType, final Listener<String> listener,
			final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		// All four refund values are text from the caller. RefundAmount is passed through without
		// any formatting or range check.
		params.put("OrderId", orderId);
		params.put("RefundReason", refundReason);
		params.put("RefundAmount", refundAmount);
		params.put("RefundType", refundType);
		System.out.println(params);
		HttpClient.request(BASE_URL + "api/Users/CancelOrder", params, listener, errorListener);
	}

	/**
	 * 检查退款状态
	 */
	public static void checkRefund(String orderCode, final Listener<String> listener, final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		// The key is a lower-case orderCode, unlike OrderCode elsewhere. Keys have to match the
		// server exactly, case included.
		params.put("orderCode", orderCode);
		System.out.println(params);
		HttpClient.request(BASE_URL + "api/Users/GetIsRefund", params, listener, errorListener);
	}

	/**
	 * 兑换优惠券
	 */
	public static void convertCoupon(String discountCode, final Listener<String> listener, final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		// The discount code is sent as typed; the result of redeeming it comes back through the
		// listener.
		params.put("DiscountCode", discountCode);
		HttpClient.request(BASE_URL + "api/Users/ConvertCouponByCode", params, listener, errorListener);
	}

	/**
	 * 取消收藏老师
	 */
	public static void removeCollectTeacher(int CollectId, final Listener<String> listener,
			final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		// This int overload is picked for int arguments and the long overload for long ones. Both
		// build the same fields and path; only the long one logs.
		params.put("CollectId", CollectId + "");
		HttpClient.request(BASE_URL + "api/Teachers/RemoveCollectTeacher", params, listener, errorListener);
	}

	/**
	 * 设置支付密码
	 */
	public static void changePayPassword(String NewPayPassword, final Listener<String> listener,
			final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		params.put("NewPayPassword", NewPayPassword);
		// IsFirstPayPwd "1" marks the first time a pay password is set, so no old pay password is
		// sent. The same path also serves changing the pay password and the login password.
		params.put("IsFirstPayPwd", "1");
		HttpClient.request(BASE_URL + "api/Users/UpdatePassword", params, listener, errorListener);
	}

	/**
	 * 更新支付密码
	 */
	public static void changePayPassword(String OldPayPassword, String NewPayPassword,
			final Listener<String> listener, final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		params.put("OldPayPassword", OldPayPassword);
		params.put("NewPayPassword", NewPayPassword);
		// IsFirstPayPwd "0", together with OldPayPassword, tells the server that an existing pay
		// password is being replaced. The path is the same UpdatePassword as in the first-time
		// overload.
		params.put("IsFirstPayPwd", "0");
		HttpClient.request(BASE_URL + "api/Users/UpdatePassword", params, listener, errorListener);
	}

	/**
	 * 更新用户登录密码
	 */
	public static void changePassword(String OldPassword, String NewPassword, final Listener<String> listener,
			final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		params.put("OldPassword", OldPassword);
		params.put("NewPassword", NewPassword);
		// This changes the login password, so it sends OldPassword, NewPassword and IsFirstPwd
		// rather than the pay-password keys, to the same UpdatePassword path.
		params.put("IsFirstPwd", "0");
		HttpClient.request(BASE_URL + "api/Users/UpdatePassword", params, listener, errorListener);
	}

	/**
	 * 家长确认上课
	 */
	public static void confirmCourse(String OrderId, String PayPassword, final Listener<String> listener,
			final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		// The pay password goes with the order id, so the server can check it before the course is
		// confirmed.
		params.put("OrderId", OrderId);
		params.put("PayPassword", PayPassword);
		HttpClient.request(BASE_URL + "api/Users/ConfirmCourse", params, listener, errorListener);
	}

	/**
	 * 评论老师接口
	 */
	public static void evaluateOrder(String labelId, String OrderId, String content, final Listener<String> listener,
			final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		// labelId is a single string from the caller; its format is whatever the caller sends.
		params.put("OrderId", OrderId);
		params.put("LabelId", labelId);
		params.put("Content", content);
		LogUtils.log(params);
		HttpClient.request(BASE_URL + "api/Users/OrderEvaluation", params, listener, errorListener);
	}

	/**
	 * 获取评论标签接口
	 */
	public static void getEvaluationLabels(String teacherCode, final Listener<String> listener,
			final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		// PageIndex is fixed at "1", so only the first page of labels is requested.
		params.put("PageIndex", "1");
		params.put("TeacherCode", teacherCode);
		LogUtils.log(params);
		HttpClient.request(BASE_URL + "api/Teachers/GetEvaluationLabelInfo", params, listener, errorListener);
	}

	/**
	 * 获取评论
	 */
	public static void getEvaluations(int pageIndex, String teacherCode, final Listener<String> listener,
			final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		// pageIndex becomes decimal text, so page 3 is sent as "3".
		params.put("PageIndex", pageIndex + "");
		params.put("TeacherCode", teacherCode);
		LogUtils.log(params);
		HttpClient.request(BASE_URL + "api/Teachers/GetEvaluation", params, listener, errorListener);
	}

	/**
	 * 家长自己的信息
	 */
	public static void getParentInfo(final Listener<String> listener, final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		// Only the session fields are sent; the parent is identified by the stored Sid.
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		HttpClient.request(BASE_URL + "api/Users/GetParentThemselvesInfo", params, listener, errorListener);
	}

	/**
	 * 完成订单支付接口
	 */
	public static void finishPayOrder(String OrderCode, int PayType, final Listener<String> listener,
			final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		params.put("OrderCode", OrderCode);
		// The order code and pay type are what the server receives when payment completes.
		// updateOrderState forwards to this method.
		params.put("PayType", PayType + "");
		LogUtils.log(params);
		HttpClient.request(BASE_URL + "api/Common/PostPayOrderFinish", params, listener, errorListener);
	}

	/**
	 * 培训学校详情接口
	 */
	public static void getTrainSchoolInfo(String TrainSchoolCode, final Listener<String> listener,
			final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		// Session fields go with the school code, so a user who is logged in can be recognised.
		params.put("TrainSchoolCode", TrainSchoolCode);
		LogUtils.log(params);
		HttpClient.request(BASE_URL + "api/TrainSchool/GetTrainSchoolInfo", params, listener, errorListener);
	}

	/**
	 * 培训学校老师列表
	 */
	public static void getTrainSchoolTeachers(String TrainSchoolCode, int pageIndex,
			final Listener<String> listener, final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		float LAT = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LAT", -200);
		float LNG = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LNG", -200);
		// Concatenating with "" gives the same text as Float.toString, so a missing coordinate is
		// sent as "-200.0".
		params.put("Lat", LAT + "");
		params.put("Lng", LNG + "");
		params.put("TrainSchoolCode", TrainSchoolCode);
		params.put("AppType","1");
		params.put("PageIndex", pageIndex + "");
		LogUtils.log(params);
		HttpClient.request(BASE_URL + "api/TrainSchool/GetTrainSchoolTeacherList", params, listener, errorListener);
	}

	/**
	 * 培训学校老师课程列表
	 */
	public static void getTrainSchoolSubjects(String TrainSchoolCode, int pageIndex,
			final Listener<String> listener, final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// No session and no coordinates are sent, only the school, AppType and page.
		params.put("TrainSchoolCode", TrainSchoolCode);
		params.put("AppType","1");
		params.put("PageIndex", pageIndex + "");
		LogUtils.log(params);
		HttpClient.request(BASE_URL + "api/TrainSchool/GetTrainSchoolTeacherSubjectList", params, listener,
				errorListener);
	}

	/**
	 * 取消收藏培训学校
	 */
	public static void removeCollectTrainSchool(String CollectId, final Listener<String> listener,
			final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		// Concatenation turns a null CollectId into the text "null" rather than throwing.
		params.put("CollectId", CollectId + "");
		HttpClient.request(BASE_URL + "api/TrainSchool/PostRemoveCollectTrainSchool", params, listener,
				errorListener);
		LogUtils.log("params" + params);
	}

	/**
	 * 收藏培训学校
	 */
	public static void collectTrainSchool(String TrainSchoolCode, final Listener<String> listener,
			final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		// TrainSchoolCode + "" turns a null code into "null". Removal later goes by CollectId, not
		// by this code.
		params.put("TrainSchoolCode", TrainSchoolCode + "");
		HttpClient.request(BASE_URL + "api/TrainSchool/PostCollectTrainSchool", params, listener, errorListener);
		LogUtils.log("params" + params);
	}

	/**
	 * 获取课程详情
	 */
	public static void getTeacherSubjectInfo(long TeacherSubjectId, final Listener<String> listener,
			final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// 通用获取token参数
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		// The long id is sent as decimal text, so 1001 becomes "1001".
		params.put("TeacherSubjectId", TeacherSubjectId + "");
		LogUtils.log(params);
		HttpClient.request(BASE_URL + "api/Teachers/GetTeacherSubjectInfo", params, listener, errorListener);
	}

	/**
	 * 获取未读系统消息数量
	 */
	public static void getUnreadMessageCount(final Listener<String> listener, final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		LogUtils.log(params);
		// Only the session fields are sent; the count comes back in the response body.
		HttpClient.request(BASE_URL + "api/Users/GetSysMessageNoViewCount", params, listener, errorListener);
	}

	/**
	 * 获取系统最新版本信息
	 */
	public static void getVersionInfo(final Listener<String> listener, final ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		// AppType "1" and Source "2" are fixed, so the version answer depends only on these
		// constants and not on the user.
		params.put("AppType","1");
		params.put("Source","2");
		HttpClient.request(BASE_URL + "api/Common/GetVersionInfo", params, listener, errorListener);
	}
	
	/**
	 * 获取环信用户对应的用户信息
	 */
	public static void getUserInfoList(String memberides, Listener<String> listener,
			ErrorListener errorListener){
		Map<String, String> params = new HashMap<String, String>();
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		params.put("Uuid", AppInfoUtils.getUuid(App.getContext()));
		// memberides is sent as one string. Any list format inside it is set by the caller, not
		// split or joined here.
		params.put("MemberIdes", memberides);
		LogUtils.log(params);
		HttpClient.request(BASE_URL + "api/Users/GetEmUserInfoList", params, listener, errorListener);
	}
	
	/**
	 * No session fields are sent. parentHxid goes out under the key ParentMemberId, and page is
	 * already text.
	 */
	public static void getParentEvaluationLabels(String page, String teacherCode, String parentHxid,
			Listener<String> listener, ErrorListener errorListener){
		Map<String, String> params = new HashMap<String, String>();
		params.put("PageIndex", page);
		params.put("TeacherCode", teacherCode);
		params.put("ParentMemberId", parentHxid);
		LogUtils.log(params);
		HttpClient.request(BASE_URL + "api/Users/GetParentEvaluationLabelInfo", params, listener, errorListener);
	}
	
	/**
	 * This uses the same three keys as getParentEvaluationLabels, sent to the evaluation-list
	 * path.
	 */
	public static void getParentEvaluations(String page, String teacherCode, String parentHxid,
			Listener<String> listener, ErrorListener errorListener){
		Map<String, String> params = new HashMap<String, String>();
		params.put("PageIndex", page);
		params.put("TeacherCode", teacherCode);
		params.put("ParentMemberId", parentHxid);
		LogUtils.log(params);
		HttpClient.request(BASE_URL + "api/Users/GetParentEvaluationList", params, listener, errorListener);
	}
	
	/**
	 * This works like searchTeachers but has no city argument and no seachStr key, and always uses
	 * the nearby endpoint. It also has the same NullPointerException risk for a null
	 * teachClassName.
	 */
	public static void getNearbyTeachers(int pageIndex, String teacherTitle, String teachClassID,
			String teachClassName, final Listener<String> listener, final ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		try {
			params.put("TeachClassName", URLEncoder.encode(teachClassName, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.put("WhereCondit", teacherTitle);
		params.put("OrderCondit", teachClassID);
		params.put("PageIndex", pageIndex + "");
		float LAT = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LAT", -200);
		float LNG = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LNG", -200);
		params.put("Lat", Float.toString(LAT));
		params.put("Lng", Float.toString(LNG));
		HttpClient.request(BASE_URL + "api/Teachers/GetNearbyTeacherList", params, listener, errorListener);
		LogUtils.log(params);
	}
	
	/**
	 * pageIndex and pageSize are both sent as decimal text; for example, 1 and 20 become "1" and
	 * "20".
	 */
	public static void getHotTeachers(int pageIndex, int pageSize, String school, Listener<String> listener,
			ErrorListener errorListener) {
		HashMap<String, String> params = new HashMap<String, String>();
		float LAT = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LAT", -200);
		float LNG = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LNG", -200);
		params.put("Lat", LAT + "");
		params.put("Lng", LNG + "");
		params.put("PageIndex", pageIndex+"");
		params.put("PageSize", pageSize + "");
		try {
			// The chosen city, or the default_city resource when none is stored, is
			// percent-encoded as UTF-8 the same way as in getTipInfo.
			params.put("City", URLEncoder.encode(PrefUtils.getString(App.getContext(), "PREF_KEY_CHOOOSED_CITY", App.getInstance().getString(R.string.default_city)), "utf-8"));
			// An empty or null school sends TeachClassName as "", so the key is always present;
			// otherwise the school name is UTF-8 encoded.
			if(!TextUtils.isEmpty(school)){
				params.put("TeachClassName", URLEncoder.encode(school, "utf-8"));
			}else{
				params.put("TeachClassName", "");
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		LogUtils.log(params);
		HttpClient.request(BASE_URL + "api/Teachers/GetHotFamTeacherInfoList", params, listener, errorListener);
	}
	
	/**
	 * Only Sid is sent, with no Uuid. The path is lower-case, and how it is matched depends on the
	 * server.
	 */
	public static void getBonusWord(Listener<String> listener,
			ErrorListener errorListener){
		Map<String, String> params = new HashMap<String, String>();
		params.put("Sid", PrefUtils.getString(App.getContext(), "PREF_KEY_SID"));
		HttpClient.request(BASE_URL + "api/common/getbounsword", params, listener, errorListener);
		LogUtils.log(params);
	}

	// The names the screens call these requests by.
	public static void setPayPassword(String newPayPassword, Listener<String> l, ErrorListener e) { changePayPassword(newPayPassword, l, e); }
	/**
	 * This forwards to finishPayOrder with the arguments in the same order, so both names send the
	 * same request.
	 */
	public static void updateOrderState(String orderCode, int payType, Listener<String> l, ErrorListener e) { finishPayOrder(orderCode, payType, l, e); }
}
