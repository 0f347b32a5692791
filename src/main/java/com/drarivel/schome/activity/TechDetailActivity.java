/*
 * Shows one teacher's detail page. onCreate creates and registers the WeChat API handle, looks up
 * the views, sizes the tab strip, builds three pager pages whose list adapters start empty,
 * scrolls to the top, and requests the teacher detail. It then subscribes to the EventBus. Clicks
 * from the header, the pager pages and the share dialog all arrive in onClick, which dispatches by
 * view id to collecting, sharing, calling, chatting, or opening the reviews and parent-list
 * screens. Most of those branches read teacherDetail, and network failures from every request end
 * in onErrorResponse.
 */
package com.drarivel.schome.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.easemob.chat.EMChat;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.App;
import com.drarivel.schome.event.ShareSuccessEvent;
import com.drarivel.schome.entity.TeacherDetailEntity;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.PrefUtils;
import com.drarivel.schome.utils.ToastUtils;
import com.drarivel.schome.utils.UserUtils;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.CircleImageView;
import com.drarivel.schome.widget.CommonPagerAdapter;
import com.drarivel.schome.widget.ConfirmDialog;
import com.drarivel.schome.widget.viewpagerindicator.TabPageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TechDetailActivity extends BaseActivity implements Response.ErrorListener {
    
	private RelativeLayout titleBar;
	TextView teachTypeText;
	ProgressBar progressBar;
	private TextView checkNetTv;
	
	View detailView;
	
	ImageButton collectButton;
	ImageButton shareBtn;
	
	// 基本信息
	CircleImageView headImg;
	TextView nameTv;
	TextView organizeTv;
	TextView idTv;
	
	LinearLayout organizeLayout;
	TextView favorableRateTv; // 好评率
	TextView trainCountText; // 预约数
	TextView distanceText;
	
	TeacherDetailEntity teacherDetail;
	/**
	 * Two course lists are kept; showClassDialog reads the entry at its pos from orderCourses.
	 */
	List<TeacherDetailEntity.CourseList> typeTwoCourses;
	List<TeacherDetailEntity.CourseList> orderCourses;
	List<TeacherDetailEntity.CertificationList> certificationList;
	List<TeacherDetailEntity.OrderParentList> orderParentList;
	
	ScrollView scrollView;
	private TabPageIndicator indicator;
	ViewPager viewPager;
	View tabStripView;
	
	private ImageButton backBtn; 
	private CommonPagerAdapter pagerAdapter;
	int selectedPage;
	/**
	 * Set once in bindViews to a third of the screen width, one share per tab.
	 */
	int tabStripWidth;
	int viewPagerY;
	ListView classListView; // 班级信息列表
	ListView courseListView; // 课表信息列表
	ListView certificateListView; // 教师证信息列表
	ListView orderParentListView; // 预约该老师的家长
	
	TextView descTv; // 教师描述
	TextView noParentTv; // 无人购买提示语
	Button moreMessageBtn;
	
	TextView classTitleTv;
	TextView courseTitleTv;
	
	BaseListAdapter<TeacherDetailEntity.CourseList> classAdapter;
	BaseListAdapter<TeacherDetailEntity.CourseList> courseAdapter;
	BaseListAdapter<TeacherDetailEntity.CertificationList> certificateAdapter;
	BaseListAdapter<TeacherDetailEntity.OrderParentList> orderParentAdapter;
	
	private ImageView callBtn;
	private ImageView msgBtn;
	
	List<View> pageViews;
	/**
	 * Built lazily by showClassDialog and then reused for later calls.
	 */
	Dialog courseDialog;
	/**
	 * Built on the first share click and reused; onEvent dismisses it after a successful share.
	 */
	private Dialog shareDialog; // 分享对话框
	int selectedPosition = -1; // 用于记录选中的班级
	/**
	 * The collect branch of onClick unboxes this, so it must hold a value before the collect
	 * button is used.
	 */
	Boolean isCollected; // 是否被收藏
	IWXAPI wxApi;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_detail);
        // The same app id string is used to create the handle and to register it, and the handle
        // is kept in a field for the share flow.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // findViews must run first, because bindViews, initPages and loadData all use the views it
        // looks up.
        findViews();
        bindViews();
        initPages();
        resetScroll();
        loadData();
        // Registration is paired with the unregister in onDestroy, which lets onEvent receive
        // ShareSuccessEvent while the activity lives.
        EventBus.getDefault().register(this);
    }

	@SuppressWarnings("deprecation")
	private void bindViews() {
    	ViewGroup.LayoutParams params = tabStripView.getLayoutParams();
    	// For example, a screenWidth of 1080 gives a strip 360 wide, matching one of the three
    	// tabs.
    	tabStripWidth = screenWidth / 3;
    	params.width = tabStripWidth;
    	tabStripView.setLayoutParams(params);
    }

	private void resetScroll() {
		scrollView.smoothScrollTo(0, 0);
	}
	
    private void findViews() {
    	teachTypeText = (TextView) findViewById(R.id.tech_type_tv);
    	progressBar = (ProgressBar) findViewById(R.id.tech_detail_pb);
    	checkNetTv = (TextView) findViewById(R.id.tech_checknet);
    	shareBtn = (ImageButton) findViewById(R.id.tech_detail_share);
    	collectButton = (ImageButton) findViewById(R.id.tech_detail_collect_id);
    	detailView = findViewById(R.id.tech_detail_view);
    	
    	
    	titleBar = (RelativeLayout) findViewById(R.id.title_bar_rl);
        backBtn = (ImageButton) findViewById(R.id.go_back_imgBtn);
    	
    	
    	headImg = (CircleImageView) findViewById(R.id.tech_head_iv);
    	callBtn = (ImageView) findViewById(R.id.call_tech_iv);
    	nameTv = (TextView) findViewById(R.id.tech_name_tv);
    	organizeTv = (TextView) findViewById(R.id.tech_organize_tv);
    	organizeLayout = (LinearLayout) findViewById(R.id.tech_organize_ly);
    	idTv = (TextView) findViewById(R.id.tech_id_tv);
    	favorableRateTv = (TextView) findViewById(R.id.favorable_rate_tv);
    	trainCountText = (TextView) findViewById(R.id.order_count_tv);
    	distanceText = (TextView) findViewById(R.id.tech_distance_tv);
    	indicator = (TabPageIndicator) findViewById(R.id.tech_detail_indicator);
    	tabStripView = findViewById(R.id.tab_strip_view);
    	viewPager = (ViewPager) findViewById(R.id.tech_detail_vp);
    	scrollView = (ScrollView) findViewById(R.id.tech_detail_sv);
    	msgBtn = (ImageView) findViewById(R.id.msg_btn);
    	// All six listeners point at this activity, so onClick must handle each of these ids.
    	shareBtn.setOnClickListener(this);
    	msgBtn.setOnClickListener(this);
    	backBtn.setOnClickListener(this);
    	collectButton.setOnClickListener(this);
    	callBtn.setOnClickListener(this);
    	favorableRateTv.setOnClickListener(this);
    }
    
    private void initPages() {
    	View classPage = inflateView(R.layout.vp_item_tech_detail_class);
    	classListView = (ListView) classPage.findViewById(R.id.tech_class_lv);
    	courseListView = (ListView) classPage.findViewById(R.id.tech_course_lv);
    	classTitleTv = (TextView) classPage.findViewById(R.id.tech_detail_class_title);
    	courseTitleTv = (TextView) classPage.findViewById(R.id.tech_detail_course_title);
    	classListView.setOnItemClickListener(new TechClassItemClickListener(this));
    	courseListView.setOnItemClickListener(new TechCourseItemClickListener(this));
    	// Adapters are created with null data and filled once the detail arrives.
    	classAdapter = new ClassListAdapter(this, this,
    			null, R.layout.tech_detail_list_class);
    	courseAdapter = new CourseListAdapter(this, this,
    			null, R.layout.tech_detail_list_course);
    	classListView.setAdapter(classAdapter);
    	courseListView.setAdapter(courseAdapter);
    	classListView.setFocusable(false);
    	
    	// The second page holds the list of ordering parents and the more button.
    	View descPage = inflateView(R.layout.vp_item_tech_detail_desc);
    	orderParentListView = (ListView) descPage.findViewById(R.id.teacher_order_parent_lv);
    	noParentTv = (TextView) descPage.findViewById(R.id.no_parent_use_tv);
    	moreMessageBtn = (Button) descPage.findViewById(R.id.more_message);
    	moreMessageBtn.setOnClickListener(this);
    	orderParentAdapter = new ParentListAdapter(this, this, null, R.layout.item_teacher_order_parent);
    	orderParentListView.setAdapter(orderParentAdapter);
    	
    	// The third page holds the certificate list and the description text view.
    	View certPage = inflateView(R.layout.vp_item_tech_detail_cert);
    	certificateListView = (ListView) certPage.findViewById(R.id.tech_certificate_lv);
    	descTv = (TextView) certPage.findViewById(R.id.tech_desc_tv);
    	certificateAdapter = new CertificationListAdapter(this, this,
    			null, R.layout.listview_item_certificate);
    	certificateListView.setAdapter(certificateAdapter);
    	pageViews = new ArrayList<View>();
    	pageViews.add(classPage);
    	pageViews.add(descPage);
    	pageViews.add(certPage);
    	// Page order in pageViews must match the title order here: class, description,
    	// certificate.
    	pagerAdapter = new CommonPagerAdapter(
    			pageViews, new String[]{getString(R.string.tech_class),
    					getString(R.string.tech_desc),
    					getString(R.string.tech_certificate)});
    	viewPager.setAdapter(pagerAdapter);
    	indicator.setViewPager(viewPager);
    	indicator.setOnPageChangeListener(new PageChangeListener(this));
    }
    
    @Override
    public void onClick(View v) {
    	// Every branch except back, share, share-dialog buttons and dismiss reads teacherDetail, so
    	// those branches rely on the detail response having set it.
    	switch (v.getId()) {
    	case R.id.go_back_imgBtn:
    		finish();
    		
			break;
    	// 收藏老师
		case R.id.tech_detail_collect_id:
			// 判断用户是否登录
			if (UserUtils.checkLogin(this)) {
				// 取消收藏
				if (isCollected) {
					
					// When already collected, the record is removed by its collect id; otherwise
					// the teacher is collected by teacher code.
					SchomeApi.removeCollectTeacher(teacherDetail.getCollectId(),
							new CancelCollectResponseListener(this), this);
				}
				// 点击收藏
				else if (!isCollected) {
					SchomeApi.collectTeacher(teacherDetail.getTeacherCode(),
							new TechCollectResponseListener(this), this);
				}
			}
			break;
		// 分享
		case R.id.tech_detail_share:
        	showShareDialog();
        	
			break;
		// 电话
		case R.id.call_tech_iv:
			// If neither the school contact phone nor the teacher mobile is set, a type-2 dialog
			// shows the notice and the case exits early.
			if (TextUtils.isEmpty(teacherDetail.getTrainSchoolContactPhone()) && TextUtils.isEmpty(teacherDetail.getTeacherMobile())) {
				ConfirmDialog dialog = new ConfirmDialog(this, 2);
				dialog.setMessage("该用户未设置手机号码");
				dialog.show();
				break;
			}
			ConfirmDialog dialog = new ConfirmDialog(this, 1);
			// The school phone takes precedence. For example, an empty school phone with mobile
			// 138xxxx appends the mobile number.
			dialog.setMessage(getString(R.string.call_phone_confirm)
					+ (TextUtils.isEmpty(teacherDetail.getTrainSchoolContactPhone()) ? teacherDetail.getTeacherMobile() : teacherDetail.getTrainSchoolContactPhone()));
			dialog.setOnConfirmListener(new TechDetailCallPhoneClickListener(this));
			dialog.show();
			break;
			
		case R.id.msg_btn:
			// 判断用户是否登录
			if (UserUtils.checkLogin(this)) {
				// Chat needs both the app login and a logged-in chat SDK session; without the
				// latter a relogin toast is shown.
				if (!EMChat.getInstance().isLoggedIn()) {
					ToastUtils.show(this, R.string.relogin);
					break;
				}
				// 联系人教培机构
				if (!TextUtils.isEmpty(teacherDetail.getTrainSchoolCode())) {
					startActivity(new Intent(this, ChatActivity.class).putExtra("userId",
							App.getCommonInfo().EaseUserDB
									+ teacherDetail.getTrainSchoolMemberId()));
				}
				// 没有教培机构，联系人教师
				else {
					startActivity(new Intent(this, ChatActivity.class).putExtra("userId",
							App.getCommonInfo().EaseUserDB
									+ teacherDetail.getTeacherMemberId()));
				}
			}
			break;
			
		//点击好评率跳转到评论页面
		case R.id.favorable_rate_tv:
			Intent intent = new Intent(this, UserCommentActivity.class);
			intent.putExtra("KEY_TEACHER_CODE", teacherDetail.getTeacherCode());
			startActivity(intent);
			break;
		// 发送给微信好友
		case R.id.tech_share_to_weixin:
			// false sends to a single friend and true to the friend circle, per the case comments.
			share(false);
			break;
		// 发送到朋友圈
		case R.id.tech_share_to_friendcircle:
			share(true);
			break;
		// 取消分享
		case R.id.tech_share_dismiss:
			shareDialog.dismiss();
			break;
			
			
		case R.id.more_message:
			String teachCode = teacherDetail.getTeacherCode();
			Intent i = new Intent(this, UseTeachPatriarchActivity.class);
			i.putExtra("teachCode", teachCode);
			startActivity(i);
		}
    }
    
	private void showShareDialog() {
		// The dialog's three buttons use this activity as listener, which is why their ids appear
		// in onClick.
		if (null == shareDialog) {
			View view = inflateView(R.layout.dialog_tech_share);
			Button btn_dismiss = (Button) view.findViewById(R.id.tech_share_dismiss);
	        TextView btn_circle = (TextView) view.findViewById(R.id.tech_share_to_friendcircle);
	        TextView btn_wechat = (TextView) view.findViewById(R.id.tech_share_to_weixin);
	        btn_circle.setOnClickListener(this);
	        btn_wechat.setOnClickListener(this);
	        btn_dismiss.setOnClickListener(this);
	        shareDialog = DialogUtils.createDialog(this, view);
		}
    	shareDialog.show();
	}
    
    @SuppressWarnings("deprecation")
	void showClassDialog(int pos) {
    	// Built only while courseDialog is null. As long as it stays non-null, later calls show
    	// the existing dialog, whose time list and submit listener were bound to the pos given
    	// when it was built.
    	if (courseDialog == null) {
    		View view = inflateView(R.layout.dialog_choose_class);
            courseDialog = DialogUtils.createDialog(this, view);
            ImageButton btn_close = (ImageButton) view
                    .findViewById(R.id.close_dialog);
            ListView lvClassTime = (ListView) view.findViewById(R.id.class_lv);
            List<TeacherDetailEntity.CourseList.CourseTimeItemListEntity> courseTimes = orderCourses.get(pos).getCourseTimeItemList();
            TechCourseTimeAdapter adapter = new TechCourseTimeAdapter(this, this,
                    courseTimes, R.layout.list_item_choose_class);
            lvClassTime.setOnItemClickListener(new CourseTimeSelectListener(this, adapter));
            lvClassTime.setAdapter(adapter);
            Button btn_submit = (Button) view
                    .findViewById(R.id.order_continue_btn);
            // The submit listener receives pos so the order refers to the chosen course.
            btn_submit.setOnClickListener(new TechOrderClickListener(this, pos));
            btn_close.setOnClickListener(new TechDialogCancelListener(this));
            courseDialog.setOnCancelListener(new TechDialogDismissListener(this));
    	}
    	// 弹出班级列表对话框
        courseDialog.show();
    	
    }
    
    /**
     * 点击分享按钮，分享
     */
	private void share(boolean isCircle) {
		// 初始化一个WXWebpageObject对象
		WXWebpageObject wxWebpageObject = new WXWebpageObject();

		// 填写url
		float lon = PrefUtils.getFloat(App.getAppContext(),
				"PREF_KEY_LNG");
		// The share link carries the stored location read from preferences under the keys above.
		float lat = PrefUtils.getFloat(App.getAppContext(),
				"PREF_KEY_LAT");
		// The result has the form BASE_URL +
		// "info/index.html?TeacherCode=T1&Lng=113.2&Lat=23.1&Sid=&Uuid=", with the floats
		// formatted by string concatenation.
		String shareTeacherInfoUrl = 
                SchomeApi.BASE_URL + "info/index.html?"
				+ "TeacherCode=" + teacherDetail.getTeacherCode()
				+ "&Lng=" + lon
				+ "&Lat=" + lat
				+ "&Sid=" + "" + "&Uuid=";
		wxWebpageObject.webpageUrl = shareTeacherInfoUrl;

		// 用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
		msg.title = getString(R.string.app_name);
		// nullToEmpty keeps the literal text null out of the description when the name is missing.
		msg.description = formatString(R.string.share_teacher_desc, new Object[]{nullToEmpty(teacherDetail.getTeacherName())});
		String headImgUrl = teacherDetail.getHeadImg();
		// Relative image paths get BASE_URL prepended; values starting with http (including https)
		// are used as is.
		if (!headImgUrl.startsWith("http")) {
			headImgUrl = SchomeApi.BASE_URL + teacherDetail.getHeadImg();
		}
		
		LogUtils.log(headImgUrl);
		// share() does not send anything itself; it hands msg and isCircle to
		// ShareImageLoadListener together with the thumbnail image load.
		ImageLoader.getInstance().loadImage(headImgUrl, new ShareImageLoadListener(this, msg, isCircle)); 
	}
	
    private void loadData() {
    	// When offline, no request is made and no retry is scheduled; the check-network text
    	// replaces the progress bar.
    	if (checkNetwork()) {
    		requestDetail();
    	} else {
    		checkNetTv.setVisibility(View.VISIBLE);
    		progressBar.setVisibility(View.INVISIBLE);
    	}
    }
    
    private void requestDetail() {
    	// The teacher id comes from the KEY_TEACHER_ID extra. This activity is passed as the error
    	// listener, so failures land in onErrorResponse.
    	SchomeApi.getTeacherInfo(getIntent().getStringExtra(
    			"KEY_TEACHER_ID"), new TeacherDetailLoadListener(this), this);
    }
    
    
    void openClassDetail(TeacherDetailEntity.CourseList classItem) {
        Intent intent = new Intent(this, ClassDetailActivity.class);
        // ClassDetailActivity receives the class id and its insert-class type.
        intent.putExtra("CLASSITEMID", classItem.getId());
        intent.putExtra("KEY_INSERT_CLASS_TYPE",
        		classItem.getInsertClassType());
        startActivity(intent);
    }
	@Override
	public void onErrorResponse(VolleyError error) {
		// Failures are logged, the loader is hidden and the user is told.
		LogUtils.log(error.networkResponse);
		progressBar.setVisibility(View.INVISIBLE);
		showToast(R.string.net_error);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	public void onEvent(ShareSuccessEvent event) {
		ToastUtils.show(getApplicationContext(), "分享成功");
		// The null check covers a share that did not go through this activity's dialog, which may
		// never have been built.
		if (null != shareDialog && shareDialog.isShowing()) {
			shareDialog.dismiss();
		}
	}
    
}
