/*
 * Shows one training school, identified by a code from the launching intent, as a header above a
 * two-page pager: a class list on page 0 and a teacher list on page 1, each a pull-to-refresh
 * list. onCreate looks up views first, then sizes the tab strip, builds the pages and requests the
 * school info. Response listeners receive this activity and work on its package-visible fields.
 * The activity is also the click listener, the shared Volley error listener, and the refresh and
 * scroll callback for the lists and the outer scroll view. Collecting, Weixin sharing and the
 * course-time order dialog depend on the loaded school info.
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.TeacherEntity;
import com.drarivel.schome.entity.TrainSchoolInfoEntity;
import com.drarivel.schome.entity.TrainSchoolSubjectEntity;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.PrefUtils;
import com.drarivel.schome.utils.ScreenUtils;
import com.drarivel.schome.utils.UserUtils;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.CommonPagerAdapter;
import com.drarivel.schome.widget.ConfirmDialog;
import com.drarivel.schome.widget.OuterScrollView;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshBase;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshListView;
import com.drarivel.schome.widget.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class OrganizationActivity extends BaseActivity implements Response.ErrorListener,
        OuterScrollView.OnScrollChangedListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    ProgressBar loadingProgress;
    private RelativeLayout titleBar;
    private ImageButton backButton;
    TextView titleText;
    private RelativeLayout topLayout;
    private TextView checkNetText;
    /**
     * Scroll offsets of the class and teacher lists; isPagerAtEdge reports the current page at its
     * edge only while that page's offset is 0.
     */
    int classScrollOffset;
    int techScrollOffset;
    ImageView backgroundImage;
    ImageView headImage;
    TextView descText;
    private TabPageIndicator tabIndicator;
    private ViewPager viewPager;
    View tabStripView;
    int pagerWidth;
    private ArrayList<View> pageViews;

    PullToRefreshListView techListView;
    PullToRefreshListView classListView;
    private CommonPagerAdapter pagerAdapter;
    BaseListAdapter<TeacherEntity> techAdapter;
    BaseListAdapter<TrainSchoolSubjectEntity> classAdapter;

    private OuterScrollView scrollView;
    ImageButton shareButton;
    ImageButton collectButton;
    /**
     * Chooses what the collect button does: true sends a removal by the info's CollectId, false
     * sends an add by school code.
     */
    boolean collected = false;

    /**
     * -1 marks that no course time is selected in the order dialog.
     */
    int selectedClassIndex = -1;
    /**
     * Null until the school info arrives; onClick ignores collect and share clicks while it is
     * null, and shareToWeixin reads its name and head URL.
     */
    TrainSchoolInfoEntity trainSchoolInfo;
    /**
     * Source for showChooseClassDialog, which indexes into it by the tapped class position.
     */
    List<TrainSchoolSubjectEntity> classSubjects = new ArrayList<TrainSchoolSubjectEntity>();

    TrainSchoolSubjectEntity selectedSubject;
    private Dialog shareDialog;

    private int viewPagerHeight;
    private int viewPagerMaxHeight;
    private String trainSchoolCode;

    View collectView;
    Dialog orderDialog;
    IWXAPI weixinApi;
    StringBuilder distanceBuilder = new StringBuilder();
    /**
     * Page counters start at this value; loadClassPage and loadTechPage send classPage and
     * techPage as the requested page number.
     */
    int firstPage = 1;
    /**
     * 页码
     */
    int classPage = firstPage;
    int classPageSize = 100;
    int techPage = firstPage;
    int techPageSize = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization);
        // The Weixin API handle is set up once here, so it exists before any share button can be
        // pressed.
        weixinApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
        weixinApi.registerApp("YOUR_WEIXIN_APP_ID");
        // May be null or empty; loadContent and initTabs then send no requests and start no
        // refresh.
        trainSchoolCode = getIntent().getStringExtra("KEY_TRAIN_SCHOOL_CODE");
        // findViews must run first, because adjustPagerWidth, initTabs and refreshContent all
        // dereference the views it assigns.
        findViews();
        adjustPagerWidth();
        initTabs();
        refreshContent();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Screen positions are only meaningful once the window is laid out, so the pager heights
        // are computed here rather than in onCreate, and again on every focus change.
        updateViewPagerHeight();
    }

    private void refreshContent() {
        if (checkNetwork()) {
            loadContent();
        } else {
            // Offline, the check-network text replaces the spinner and nothing is requested.
            checkNetText.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.INVISIBLE);
        }

    }

    private void loadContent() {
        // The school code is checked here as well; with an empty code the spinner stays visible
        // and no request goes out.
        if (checkNetwork() && !TextUtils.isEmpty(trainSchoolCode)) {
            // The spinner is hidden and the collect and share buttons are shown as soon as the
            // request is sent, before any response.
            loadingProgress.setVisibility(View.INVISIBLE);
            collectButton.setVisibility(View.VISIBLE);
            collectView.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            // Success goes to OrganizationInfoResponseListener; failure goes to this activity's
            // onErrorResponse.
            SchomeApi.getTrainSchoolInfo(trainSchoolCode, new OrganizationInfoResponseListener(this), this);
        }
    }

    private void updateViewPagerHeight() {
        int[] mViewPagerlocation = new int[2];
        viewPager.getLocationOnScreen(mViewPagerlocation);

        int[] svlocation = new int[2];
        scrollView.getLocationOnScreen(svlocation);
        System.out.println(svlocation[1]);

        // Space left below the tabs when the scroll view is at rest: for example, screenHeight
        // 1920, scroll view top 200, indicator 96 and strip 4 give 1620 pixels.
        viewPagerMaxHeight = screenHeight - svlocation[1] - tabIndicator.getMeasuredHeight()
                - tabStripView.getMeasuredHeight();
        System.out.println("maxVpHeight" + viewPagerMaxHeight);
        System.out.println("location[0]:" + mViewPagerlocation[0] + "location[1]:"
                + mViewPagerlocation[1]);
        int heightPixels = ScreenUtils.getDisplayMetrics(this).heightPixels;
        System.out.println("heightPixels:" + heightPixels);
        // Height from the pager's current top to the bottom of the display; for example, 1920 -
        // 700 = 1220.
        viewPagerHeight = heightPixels - mViewPagerlocation[1];
        System.out.println("mViewPagerlocation" + viewPagerHeight + ":" + screenHeight);
    }

    private void adjustPagerWidth() {
        ViewGroup.LayoutParams params = tabStripView.getLayoutParams();
        // Two tabs share the width, so the strip under the indicator is half the screen; for
        // example, 1080 gives 540.
        pagerWidth = screenWidth / 2;
        params.width = pagerWidth;
        tabStripView.setLayoutParams(params);
    }

    private void initTabs() {
        // Page order matters: the class page is added first and the teacher page second, which is
        // what isPagerAtEdge's indexes 0 and 1 and the title array assume.
        View classPageView = inflateView(R.layout.vp_item_organization_detail_class);
        classListView = (PullToRefreshListView) classPageView.findViewById(R.id.tech_class_lv);
        classListView.setOnItemClickListener(new SubjectItemClickListener(this));
        classAdapter = new SubjectListAdapter(this, this,
                null, R.layout.list_item_organization_class);
        classListView.setAdapter(classAdapter);

        View techPageView = inflateView(R.layout.vp_item_organization_tech);
        techListView = (PullToRefreshListView) techPageView.findViewById(R.id.tech_lv);
        techListView.setOnItemClickListener(new TeacherItemClickListener(this));
        techAdapter = new OrganizationTeacherAdapter(this, this,
                null, R.layout.list_item_organization_tech);
        techListView.setAdapter(techAdapter);

        pageViews = new ArrayList<View>();
        pageViews.add(classPageView);
        pageViews.add(techPageView);
        pagerAdapter = new CommonPagerAdapter(pageViews, new String[] {
                getString(R.string.orgnization_class), getString(R.string.orgnization_tech)
        });
        viewPager.setAdapter(pagerAdapter);

        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(new BannerPageChangeListener(this));

        // Both lists share this activity's refresh callbacks, which tell them apart by view id.
        classListView.setOnRefreshListener(this);
        techListView.setOnRefreshListener(this);
        // Uses the same guard as loadContent: without a network or a school code, the lists are
        // not put into the refreshing state.
        if (checkNetwork() && !TextUtils.isEmpty(trainSchoolCode)) {
            classListView.setRefreshing();
            techListView.setRefreshing();
        }
        classListView.setOnScrollListener(new ClassListScrollListener(this));
        techListView.setOnScrollListener(new TechListScrollListener(this));
    }

    public void showCallDialog(String phone) {
        // With no number, the dialog only reports that fact and gets no confirm listener;
        // otherwise, confirming hands the number to CallPhoneDialogListener.
        if (TextUtils.isEmpty(phone)) {
            ConfirmDialog dialog = new ConfirmDialog(this, 2);
            dialog.setMessage("该用户未设置手机号码");
            dialog.show();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(this, 1);
            dialog.setMessage(getString(R.string.call_phone_confirm) + phone);
            dialog.setOnConfirmListener(new CallPhoneDialogListener(this, phone));
            dialog.show();
        }
    }

    private void findViews() {
        checkNetText = (TextView) findViewById(R.id.tech_checknet);

        titleBar = (RelativeLayout) findViewById(R.id.title_bar_rl);
        backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
        collectButton = (ImageButton) findViewById(R.id.tech_detail_collect_id);
        collectView = findViewById(R.id.tech_detail_view);
        shareButton = (ImageButton) findViewById(R.id.tech_detail_share);

        loadingProgress = (ProgressBar) findViewById(R.id.tech_detail_pb);
        topLayout = (RelativeLayout) findViewById(R.id.organization_top_rl);
        backgroundImage = (ImageView) findViewById(R.id.organization_bg_iv);
        headImage = (ImageView) findViewById(R.id.head_iv);
        descText = (TextView) findViewById(R.id.organization_desc_tv);
        tabIndicator = (TabPageIndicator) findViewById(R.id.tech_detail_indicator);
        tabStripView = findViewById(R.id.tab_strip_view);

        viewPager = (ViewPager) findViewById(R.id.organization_vp);
        titleText = (TextView) findViewById(R.id.title_tv);

        scrollView = (OuterScrollView) findViewById(R.id.orgnazition_sv);
        // This activity handles these clicks in onClick and the outer scroll view's callbacks,
        // including isPagerAtEdge.
        backButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        scrollView.setOnScrollChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // Collecting and sharing read the school info, so until it has arrived they do nothing.
        if (trainSchoolInfo == null && (v.getId() == R.id.tech_detail_collect_id
                || v.getId() == R.id.tech_share_to_weixin || v.getId() == R.id.tech_share_to_friendcircle)) {
            return;
        }
        switch (v.getId()) {
            case R.id.go_back_imgBtn:
                finish();
                break;

            case R.id.tech_detail_collect_id:
                // Does nothing when checkLogin fails.
                if (UserUtils.checkLogin(this)) {
                    // Neither branch changes collected here; only the request is sent, and its
                    // listener receives this activity.
                    if (collected) {
                        SchomeApi.removeCollectTrainSchool(trainSchoolInfo.CollectId,
                                new RemoveFavoriteResponseListener(this),
                                this);
                    } else {
                        SchomeApi.collectTrainSchool(trainSchoolCode,
                                new AddFavoriteResponseListener(this), this);
                    }
                }

                break;
            case R.id.tech_detail_share:
                showShareDialog();
                break;
            // The two share targets differ only by the flag passed to shareToWeixin: false for a
            // chat, true for the friend circle.
            case R.id.tech_share_to_weixin:
                shareToWeixin(false);
                break;
            case R.id.tech_share_to_friendcircle:
                shareToWeixin(true);
                break;
            case R.id.tech_share_dismiss:
                // Only reachable after showShareDialog has created shareDialog, because this
                // button lives inside that dialog.
                shareDialog.dismiss();
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Serves every request this activity sends, so it cannot tell which one failed: it resets
        // the pager heights and ends the refresh state of both lists.
        resetViewHeights();
        classListView.onRefreshComplete();
        techListView.onRefreshComplete();
        showToast(R.string.net_error);
    }

    @Override
    public boolean isPagerAtEdge(float rawX, float rawY, float xspeed, float yspeed) {
        // Answers for the page currently shown: true when that list's scroll offset is 0, and
        // false for any page index other than 0 or 1.
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) {
            return classScrollOffset == 0;
        }
        if (currentItem == 1) {
            return techScrollOffset == 0;
        }
        return false;
    }

    private void loadClassPage() {
        // Pulls in either direction reload the same page number, taken from classPage.
        SchomeApi.getTrainSchoolSubjects(trainSchoolCode, classPage,
                new OrganizationSubjectPageListener(this), this);
    }

    private void loadTechPage() {
        SchomeApi.getTrainSchoolTeachers(trainSchoolCode, techPage,
                new OrganizationTeacherPageListener(this), this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Views are matched by id, so the two list layouts must keep distinct ids.
        if (refreshView.getId() == techListView.getId()) {
            loadTechPage();
        } else if (refreshView.getId() == classListView.getId()) {
            loadClassPage();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getId() == techListView.getId()) {
            loadTechPage();
        } else if (refreshView.getId() == classListView.getId()) {
            loadClassPage();
        }
    }

    /**
     * Sets the pager and both lists to viewPagerMaxHeight as last computed by
     * updateViewPagerHeight; that value is 0 until the window has first gained focus.
     */
    final void resetViewHeights() {
        // 调整高度
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.height = viewPagerMaxHeight;
        viewPager.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams techlpParams = techListView.getLayoutParams();
        techlpParams.height = viewPagerMaxHeight;
        techListView.setLayoutParams(techlpParams);

        ViewGroup.LayoutParams classlpParams = classListView.getLayoutParams();
        classlpParams.height = viewPagerMaxHeight;
        classListView.setLayoutParams(classlpParams);
    }

    private void showShareDialog() {
        // Built once and reused; its three buttons route to onClick.
        if (shareDialog == null) {
            View dialogView = inflateView(R.layout.dialog_tech_share);
            Button dismissButton = (Button) dialogView.findViewById(R.id.tech_share_dismiss);
            TextView timelineBtn = (TextView) dialogView.findViewById(R.id.tech_share_to_friendcircle);
            TextView weixinBtn = (TextView) dialogView.findViewById(R.id.tech_share_to_weixin);
            timelineBtn.setOnClickListener(this);
            weixinBtn.setOnClickListener(this);
            dismissButton.setOnClickListener(this);
            shareDialog = DialogUtils.createDialog(this, dialogView);
        }

        shareDialog.show();
    }

    private void shareToWeixin(boolean shareToFriendCircle) {
        WXWebpageObject webpage = new WXWebpageObject();
        // Coordinates come from preferences and end the shared page link; for example, lng 121.5
        // and lat 31.2 give &Lng=121.5&Lat=31.2, while Sid and Uuid stay empty.
        float lng = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LNG");
        float lat = PrefUtils.getFloat(App.getContext(), "PREF_KEY_LAT");
        webpage.webpageUrl = SchomeApi.BASE_URL + "info/OrgIndex.html?TrainSchoolCode=" + trainSchoolCode
                + "&Sid=&Uuid=&Lng="
                + lng
                + "&Lat=" + lat;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getString(R.string.app_name);
        msg.description = trainSchoolInfo.TrainSchoolName + "的课程都是精品 ";

        String headUrl;
        // Head URLs starting with "http" are used as they are; anything else, including null, is
        // appended to BASE_URL.
        if (trainSchoolInfo.HeadUrl != null && trainSchoolInfo.HeadUrl.startsWith("http")) {
            headUrl = trainSchoolInfo.HeadUrl;
        } else {
            headUrl = SchomeApi.BASE_URL + trainSchoolInfo.HeadUrl;
        }

        LogUtils.log(headUrl);
        // The image loads asynchronously; WxShareImageListener receives the prepared message and
        // the target flag.
        ImageLoader.getInstance().loadImage(headUrl,
                new WxShareImageListener(this, msg, shareToFriendCircle));
    }

    /**
     * 显示选择课程的对话框
     * 
     * @param index 课程下标
     */
    void showChooseClassDialog(int index) {

        // Every way of closing the dialog drops it, so it is built anew for the class at index,
        // with no course time chosen yet.
        if (orderDialog == null) {
            selectedClassIndex = -1;
            View contentView = inflateView(R.layout.dialog_choose_class);
            orderDialog = DialogUtils.createDialog(this, contentView);
            ImageButton closeBtn = (ImageButton) contentView.findViewById(R.id.close_dialog);
            ListView classLv = (ListView) contentView.findViewById(R.id.class_lv);

            // index must be a valid position in classSubjects, or get throws; that subject's
            // course times fill the dialog list.
            List<TrainSchoolSubjectEntity.CourseTimeItemList> items = classSubjects.get(index).CourseTimeItemList;
            CourseTimeAdapter adapter = new CourseTimeAdapter(this, this,
                    items, R.layout.list_item_choose_class);
            classLv.setOnItemClickListener(new CourseItemClickListener(this, adapter));
            classLv.setAdapter(adapter);
            Button btn = (Button) contentView.findViewById(R.id.order_continue_btn);
            // The continue button is bound to this class index when the dialog is built.
            btn.setOnClickListener(new CourseOrderClickListener(this,index));
            closeBtn.setOnClickListener(new OrderDialogConfirmListener(this));
            // Closing with the button and cancelling the dialog go to separate listeners.
            orderDialog.setOnCancelListener(new OrderDialogCancelListener(this));
        }

        orderDialog.show();
    }

    void openClassDetail(TrainSchoolSubjectEntity item) {
        // ClassDetailActivity receives the item's id and insert-class type as extras.
        Intent intent = new Intent(this, ClassDetailActivity.class);
        intent.putExtra("CLASSITEMID", item.getId());
        intent.putExtra("KEY_INSERT_CLASS_TYPE", item.getInsertClassType());
        startActivity(intent);
    }

}
