/*
 * Shows one order's details, fetched by the order code passed in the launching Intent, and lets
 * the user confirm lessons, pay, cancel or request a refund, rate the teacher, play the task's
 * voice note and share a red packet through the WeChat SDK. onCreate binds views, onResume
 * requests the detail, and the response listener classes receive this activity and call back into
 * populateViews, which builds the screen, fills the lesson chips and may offer a red-packet share.
 * showStatus is the one place that picks which action buttons show, and populateViews adjusts its
 * result afterwards. Every screen view and dialog button sends its clicks to the single onClick
 * switch. Voice playback keeps one MediaPlayer and a voiceState flag that playVoice and stopVoice
 * keep in step.
 */
package com.drarivel.schome.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.drarivel.schome.support.ApiConfig;
import com.drarivel.schome.entity.LableEntity;
import com.drarivel.schome.entity.OrderDetailEntity;
import com.drarivel.schome.entity.ShareEntity;
import com.drarivel.schome.utils.DensityUtils;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.UserUtils;
import com.drarivel.schome.widget.CircleImageView;
import com.drarivel.schome.widget.FlowLayout;
import com.drarivel.schome.widget.viewpagerindicator.PageIndicator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements
        Response.ErrorListener {

    /**
     * Playback flag: 2 means idle and 1 means a player was started; the voice row's click toggles
     * on it, and stopVoice always returns it to 2.
     */
    private int voiceState = 2;

    private ImageButton backBtn;
    private TextView cancelOrderTv;
    private TextView childNameTv;
    private TextView courseTv;
    private TextView averageTv;
    private TextView rewardTv;
    private TextView classHourTv;
    private TextView teacherNameTv;
    private TextView orderStateTv;
    private TextView orderCodeTv;
    private TextView orderPaytimeTv;
    private TextView orderBalanceTv;
    private TextView payOrderBalanceTv;
    private TextView discountBalanceTv;
    private TextView classStartTimeTv;
    private TextView teachPlaceTv;
    private Button courseConfirmBtn;
    private Button appraiseTeacherBtn;
    private Button toPayBtn;
    private LinearLayout appraiseTeacherLl;
    private TextView noDataTv;
    private LinearLayout dataContainerLl;
    private ProgressBar progressBar;
    private FlowLayout flowLayout;
    private RelativeLayout voiceRl;
    private RelativeLayout averageRl;
    private RelativeLayout rewardRl;
    private RelativeLayout classStartTimeRl;
    private RelativeLayout teachPlaceRl;
    private RelativeLayout remarkRl;
    private RelativeLayout paytimeRl;
    private RelativeLayout teacherNameRl;
    private View teachPlaceInclude;
    private View classStartTimeInclude;
    private View voiceInclude;
    private View averageInclude;
    private View rewardInclude;
    private View paytimeInclude;

    // 评价老师弹框
    android.app.AlertDialog appraiseDialog;
    private LinearLayout playVoiceLl;
    private TextView voiceLengthTv;
    private ImageView voiceIv;
    private TextView orderRemarkTv;
    private EditText contentEt;

    private MediaPlayer mediaPlayer;
    AnimationDrawable voiceAnimation;

    /**
     * Null until a detail response arrives; package-private so the listener classes can assign it,
     * and nearly every click handler and dialog reads it.
     */
    OrderDetailEntity orderDetail;
    private List<OrderDetailEntity.OrderProduct> orderProducts;
    private List<LableEntity> labels;
    /**
     * Checked state of each appraisal label keyed by the label Id; created fresh in
     * setupAppraiseView and read by submitAppraise, where a missing key counts as unchecked.
     */
    HashMap<Integer, Boolean> labelChecked;

    private LinearLayout courseNameLy;

    private double totalPrice;
    // 待确认的课次数量
    private int pendingConfirmCount;
    /**
     * Last value passed to showStatus, kept as the current display state.
     */
    private int status;

    IWXAPI wxApi;
    private Dialog techShareDialog;
    /**
     * Bonus entries, each "id,amount", recorded after the first red-packet check that finds any;
     * while it is non-empty populateViews offers no further share dialog.
     */
    private List<String> previousBonusList = new ArrayList<String>();
    Dialog redPacketShareDialog;
    /**
     * Bonus id of the red packet last offered; shareWebpage puts it into the shared link.
     */
    private String redPacketId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // findViews must run before bindClickListeners, since listeners are attached to the fields
        // it fills; the detail itself is requested later in onResume.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // The WeChat API is created and registered here so it is ready before any share sends a
        // request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        findViews();
        initData();
        bindClickListeners();
    }

    // 获取订单详情
    void loadOrderDetail(final boolean payBonus) {
        // Without an "OrderCode" extra no request is made and status 6 shows the no-data view
        // instead.
        String orderCode = getIntent().getStringExtra("OrderCode");
        if (TextUtils.isEmpty(orderCode)) {
            showStatus(6);
        } else {
            // payBonus travels to the listener, which decides whether populateViews checks for a
            // new red packet; onResume passes false.
            SchomeApi.getOrderDetail(orderCode, new OrderDetailResponseListener(
                    this, payBonus), this);
        }
    }

    /**
     * Used by the error path so a failed request does not leave the loading bar spinning.
     */
    final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Builds the whole screen from orderDetail, which must already be set. The status is chosen
     * first: unpaid (PayStatus 0) orders that are not status 2 or 5 show state 0, PayStatus 2
     * shows state 7, anything else shows orderDetail.Status directly; for example PayStatus 0 with
     * Status 5 falls through to showStatus(5). The refund, task and lesson checks below run after
     * showStatus so they can override its button choices.
     */
    void populateViews(boolean checkBonus) {
        // 确定订单状态，订单支付状态
        if (orderDetail.PayStatus == 0
                && orderDetail.Status != 2
                && orderDetail.Status != 5) {
            showStatus(0);
        } else if (orderDetail.PayStatus == 2) {
            showStatus(7);
        } else {
            showStatus(orderDetail.Status);
        }
        // A paid order keeps the same cancel control, but its label becomes a refund request;
        // onClick then routes it to the refund check.
        if (orderDetail.PayStatus == 1) {
            cancelOrderTv.setText("申请退款");
        }
        // A refunded order replaces the confirm button with a disabled rating button, whatever
        // state showStatus chose.
        if ("1".equals(orderDetail.IsRefund)) {
            courseConfirmBtn.setVisibility(View.GONE);
            appraiseTeacherLl.setVisibility(View.VISIBLE);
            appraiseTeacherBtn.setEnabled(false);
            appraiseTeacherBtn.setText("已退款");
        }
        // 订单中是否包含任务 大于0：包含
        if (orderDetail.TaskId > 0) {
            // TaskId above 0 means the order carries a task, so the voice, score and reward rows
            // and their include dividers are shown together; otherwise all six are hidden.
            voiceRl.setVisibility(View.VISIBLE);
            voiceInclude.setVisibility(View.VISIBLE);
            averageRl.setVisibility(View.VISIBLE);
            averageInclude.setVisibility(View.VISIBLE);
            rewardRl.setVisibility(View.VISIBLE);
            rewardInclude.setVisibility(View.VISIBLE);
        } else {
            voiceRl.setVisibility(View.GONE);
            voiceInclude.setVisibility(View.GONE);
            averageRl.setVisibility(View.GONE);
            averageInclude.setVisibility(View.GONE);
            rewardRl.setVisibility(View.GONE);
            rewardInclude.setVisibility(View.GONE);
        }

        // Only SubjectType 2 shows the teaching place and start time; the "" prefix turns a null
        // value into the text "null" rather than passing null to setText.
        if (orderDetail.SubjectType == 2) {
            teachPlaceRl.setVisibility(View.VISIBLE);
            teachPlaceInclude.setVisibility(View.VISIBLE);
            classStartTimeRl.setVisibility(View.VISIBLE);
            classStartTimeInclude.setVisibility(View.VISIBLE);

            teachPlaceTv.setText("" + orderDetail.TeachAddress);
            classStartTimeTv.setText("" + orderDetail.StrClassStartDate);
        } else {
            classStartTimeRl.setVisibility(View.GONE);
            classStartTimeInclude.setVisibility(View.GONE);
            teachPlaceRl.setVisibility(View.GONE);
            teachPlaceInclude.setVisibility(View.GONE);
        }

        // The amount format uses "$" as a placeholder; each money field below is written by
        // replacing it with the number, so 12.5 fills in "12.5" where the "$" was.
        String amount = getResources().getString(R.string.amount_format);

        // Any PayType other than "0" shows the pay-time row, but the text is only written when a
        // time value is present.
        if (!"0".equals(orderDetail.PayType)) {
            String payTime = orderDetail.PayDatetime;
            paytimeInclude.setVisibility(View.VISIBLE);
            paytimeRl.setVisibility(View.VISIBLE);
            if (payTime != null && !"".equals(payTime)) {
                // Drops the last four characters of the server time and turns the "T" between date
                // and time into a space, so a non-empty value must be at least four characters
                // long.
                orderPaytimeTv.setText(payTime.substring(0, payTime.length() - 4)
                        .replace("T", " "));
            }
        }

        childNameTv.setText(orderDetail.ChildName);
        // Subject names arrive with "|" separators, which are removed for display here and in the
        // course-name popup.
        courseTv.setText(orderDetail.getSubjectName().replaceAll("\\|", ""));
        averageTv.setText(orderDetail.CurScore);
        rewardTv.setText(amount.replace("$", String.valueOf(orderDetail.TaskReward)));
        classHourTv.setText(orderDetail.TotalCourse);
        teacherNameTv.setText(orderDetail.TeacherName);
        // The voice length is shown with a trailing double quote as the seconds mark, so 15
        // becomes 15".
        voiceLengthTv.setText(orderDetail.TaskVoiceLength + "\"");
        orderCodeTv.setText(orderDetail.OrderCode);

        payOrderBalanceTv.setText(amount.replace("$",String.valueOf(orderDetail.PayOrderBalance)));
        orderBalanceTv.setText(amount.replace("$",String.valueOf(orderDetail.OrderBalance)));
        discountBalanceTv.setText(amount.replace("$",String.valueOf(orderDetail.DiscountBalance)));

        orderRemarkTv.setText(orderDetail.Remark == null ? "" : orderDetail.Remark);

        // The chip area and both counters are reset before the loop so a reload from onResume
        // rebuilds them instead of adding to the previous list.
        orderProducts = orderDetail.OrderProductList;
        flowLayout.removeAllViews();
        pendingConfirmCount = 0;
        totalPrice = 0;
        List<String> newBonusList = new ArrayList<String>();
        if (orderProducts != null) {
            for (int i = 0; i < orderProducts.size(); i++) {
                OrderDetailEntity.OrderProduct orderProduct = orderProducts.get(i);
                // The chip layout is read by child position: 0 is the coloured background, 1 the
                // bonus icon and 2 the date text, so the layout's child order must not change.
                RelativeLayout item_fib = (RelativeLayout) View.inflate(this,
                        R.layout.item_cb_unit_course_b, null);
                View view = item_fib.getChildAt(0);
                TextView textView = (TextView) item_fib.getChildAt(2);
                ImageView imageView = (ImageView) item_fib.getChildAt(1);
                textView.setText(orderProduct.StrTeachDate);
                // Chip text stays disabled unless the lesson carries a bonus, which gives bonus
                // chips a different look.
                textView.setEnabled(false);

                if (orderProduct.Status == 0) {
                    // Lesson status 0 is not yet taught, 1 is awaiting confirmation (and counted),
                    // 2 is confirmed; any other value keeps the layout's default background.
                    view.setBackgroundResource(R.drawable.shape_class_hour_not_finish);
                } else if (orderProduct.Status == 1) {
                    view.setBackgroundResource(R.drawable.shape_class_hour_wait_confirm);
                    pendingConfirmCount++;
                } else if (orderProduct.Status == 2) {
                    view.setBackgroundResource(R.drawable.shape_class_hour_has_confirm);
                    // Only a confirmed lesson with a bonus id other than null or "0" is recorded
                    // as "id,amount", gets the icon and becomes clickable to open that bonus.
                    if (!"0".equals(orderProduct.BounsId) && orderProduct.BounsId != null) {
                        newBonusList.add(orderProduct.BounsId + "," + orderProduct.BounsAmount);
                        imageView.setVisibility(View.VISIBLE);
                        textView.setEnabled(true);
                        item_fib.setOnClickListener(new BonusClickListener(
                                OrderDetailActivity.this, orderProduct));
                    }
                }
                addItem(item_fib);
            }
        }

        // With nothing to confirm the confirm button is disabled; otherwise it is enabled and the
        // cancel text is made INVISIBLE, which keeps its space in the layout.
        if (pendingConfirmCount == 0) {
            // 确定按钮不可点击
            courseConfirmBtn.setEnabled(false);
        } else {
            courseConfirmBtn.setEnabled(true);
            cancelOrderTv.setVisibility(View.INVISIBLE);
        }
        // For example 3 lessons awaiting confirmation at a unit price of 80.0 give 240.0.
        totalPrice = pendingConfirmCount * orderDetail.UnitPrice;
        dataContainerLl.setVisibility(View.VISIBLE);
        
        // Red-packet check, used only when the caller asks for it; with no bonus lessons it
        // returns at once and previousBonusList stays as it is.
        if (checkBonus) {
            String[] newBonus = new String[] { "0", "0" };
            if(newBonusList.size() == 0) {
                return;
            }
            // Only while nothing has been recorded is the first bonus entry split into id and
            // amount; once previousBonusList holds entries every branch below returns before any
            // dialog.
            if(previousBonusList.size() == 0) {
                newBonus = newBonusList.get(0).split(",");
            }else {
                if(newBonusList.size() > 0) {
                    String[] newFirstBonus = newBonusList.get(0).split(",");
                    for(int i =0;i<previousBonusList.size();i++) {
                        String[] previousBonus = previousBonusList.get(i).split(",");
                        if(newFirstBonus[0].equals(previousBonus[0])) {
                            return;
                        }
                    }
                    return;
                }else {
                    return;
                }
            }
            if ("0".equals(newBonus[0]) || "0".equals(newBonus[1])) {
                // 不处理
            } else {
                // An id or amount of "0" shows nothing; otherwise the share dialog opens for the
                // first bonus, e.g. entry "42,5" gives id "42" and amount "5".
                showRedPacketShare(newBonus[0], newBonus[1]);
            }
            // Reached only on the first-recording path, so the current bonus list is stored even
            // when no dialog was shown.
            previousBonusList = newBonusList;
        }
    }

    /**
     * Adds one lesson chip at a fixed 50 by 32 dp with 10 dp right and 2 dp top margins, converted
     * to pixels for the current screen density.
     */
    public void addItem(View view) {
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                DensityUtils.dpToPx(this, 50), DensityUtils.dpToPx(this, 32));
        params.rightMargin = DensityUtils.dpToPx(this, 10);
        params.topMargin = DensityUtils.dpToPx(this, 2);
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        flowLayout.addView(view);
    }

    /**
     * The activity itself is the listener for all of these, so each click lands in the onClick
     * switch by view id.
     */
    private void bindClickListeners() {
        courseConfirmBtn.setOnClickListener(this);
        cancelOrderTv.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        appraiseTeacherBtn.setOnClickListener(this);
        playVoiceLl.setOnClickListener(this);
        toPayBtn.setOnClickListener(this);
        teacherNameRl.setOnClickListener(this);
        teachPlaceRl.setOnClickListener(this);
        remarkRl.setOnClickListener(this);
        courseNameLy.setOnClickListener(this);
    }

    private void initData() {

    }

    private void findViews() {
        backBtn = (ImageButton) findViewById(R.id.back_btn);
        cancelOrderTv = (TextView) findViewById(R.id.cancel_order_tv);
        childNameTv = (TextView) findViewById(R.id.child_name_tv);
        courseTv = (TextView) findViewById(R.id.course_tv);
        averageTv = (TextView) findViewById(R.id.average_tv);
        rewardTv = (TextView) findViewById(R.id.reward_tv);
        classHourTv = (TextView) findViewById(R.id.class_hour_tv);
        teacherNameTv = (TextView) findViewById(R.id.teacher_name_tv);
        orderStateTv = (TextView) findViewById(R.id.order_state_tv);
        orderCodeTv = (TextView) findViewById(R.id.order_code_tv);
        orderPaytimeTv = (TextView) findViewById(R.id.order_paytime_tv);
        orderBalanceTv = (TextView) findViewById(R.id.order_balance_tv);
        payOrderBalanceTv = (TextView) findViewById(R.id.pay_order_balance_tv);
        discountBalanceTv = (TextView) findViewById(R.id.discount_balance_tv);
        courseConfirmBtn = (Button) findViewById(R.id.course_confirm_btn);
        appraiseTeacherBtn = (Button) findViewById(R.id.appraise_teacher_btn);
        toPayBtn = (Button) findViewById(R.id.to_pay_btn);
        appraiseTeacherLl = (LinearLayout) findViewById(R.id.appraise_teacher_ll);
        noDataTv = (TextView) findViewById(R.id.no_data_tv);
        dataContainerLl = (LinearLayout) findViewById(R.id.data_container_ll);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        flowLayout = (FlowLayout) findViewById(R.id.fl);

        voiceRl = (RelativeLayout) findViewById(R.id.voice_rl);
        averageRl = (RelativeLayout) findViewById(R.id.average_rl);
        rewardRl = (RelativeLayout) findViewById(R.id.reward_rl);
        teacherNameRl = (RelativeLayout) findViewById(R.id.teacher_name_rl);
        teachPlaceRl = (RelativeLayout) findViewById(R.id.teach_place_rl);
        remarkRl = (RelativeLayout) findViewById(R.id.remark_rl);
        paytimeRl = (RelativeLayout) findViewById(R.id.paytime_rl);

        paytimeInclude = findViewById(R.id.paytime_include);
        voiceInclude = findViewById(R.id.voice_include);
        rewardInclude = findViewById(R.id.reward_include);
        averageInclude = findViewById(R.id.average_include);
        teachPlaceInclude = findViewById(R.id.teach_place_include);
        classStartTimeRl = (RelativeLayout) findViewById(R.id.class_start_time_rl);
        classStartTimeTv = (TextView) findViewById(R.id.class_start_time_tv);
        classStartTimeInclude = findViewById(R.id.class_start_time_include);
        voiceIv = (ImageView) findViewById(R.id.voice_iv);
        voiceLengthTv = (TextView) findViewById(R.id.voice_length_tv);
        playVoiceLl = (LinearLayout) findViewById(R.id.play_voice_ll);
        teachPlaceTv = (TextView) findViewById(R.id.teach_place_tv);
        orderRemarkTv = (TextView) findViewById(R.id.order_remark_tv);
        courseNameLy = (LinearLayout) findViewById(R.id.course_name_ly);
    }

    @Override
    public void onClick(View v) {
        // Handles both the screen's views and buttons inside the appraisal and teacher-share
        // dialogs, since those are also given this activity as listener.
        switch (v.getId()) {
        // 返回
            case R.id.back_btn:
                finish();
                break;
        // 确认课时
            case R.id.course_confirm_btn:
                // 待确认的课时数量
                int count = pendingConfirmCount;
                // Reads the count from the last populateViews; an empty string is passed as the
                // course code to the confirm request.
                if (count <= 0) {
                    showToast("当前没有待确认的课次");
                } else {
                    // 确认
                    confirmCourse("");
                }
                break;

            // 课程点击
            case R.id.course_name_ly:
                // Only a non-empty subject name opens the popup, shown without its "|" separators.
                String subjectName = orderDetail.getSubjectName();
                if (subjectName != null && !"".equals(subjectName)) {
                    UserUtils.showTextPopup(OrderDetailActivity.this, courseNameLy, subjectName.replaceAll("\\|", ""));
                }
                break;

            // 取消订单
            case R.id.cancel_order_tv:
                // An unpaid order asks for confirmation first and the dialog's listeners handle
                // the answer; a paid order goes straight to the refund check.
                if (orderDetail.PayStatus == 0) {
                    DialogUtils.showConfirmDialog(this, "确定要取消订单？",
                            new CancelOrderConfirmListener(OrderDetailActivity.this),
                            new CancelDialogClickListener(OrderDetailActivity.this));
                }else {
                    //取消订单或申请退款
                    cancelOrder();
                }
                break;
            // 跳转到对话
            case R.id.teacher_name_rl:
                Intent intent = new Intent(OrderDetailActivity.this, ChatActivity.class);
                // The chat id is the common-info EaseUserDB value with the teacher's member id
                // appended to it as a string.
                intent.putExtra("userId", String.valueOf(App.getCommonInfo().EaseUserDB) + orderDetail.TeacherMemberId);
                startActivity(intent);
                break;

            // 播放语音
            case R.id.play_voice_ll:
                // Toggles on voiceState: idle starts playback, any other value stops it.
                if (voiceState == 2) {
                    // 没有播放
                    playVoice();
                } else {
                    stopVoice();
                }
                break;

            // 授课地点
            case R.id.teach_place_rl:
                UserUtils.showTextPopup(OrderDetailActivity.this, teachPlaceRl,orderDetail.TeachAddress);
                break;

            // 备注
            case R.id.remark_rl:
                String remark = orderDetail.Remark;
                if (remark != null && !"".equals(remark)) {
                    UserUtils.showTextPopup(OrderDetailActivity.this, remarkRl,orderDetail.Remark);
                }
                break;

            // 评价老师
            case R.id.appraise_teacher_btn:
                showAppraiseDialog();
                break;

            // 收银台
            case R.id.to_pay_btn:
                // The checkout screen receives the order code and the amount still to pay.
                Intent payIntent = new Intent(this, CheckoutCounterActivity.class);
                payIntent.putExtra("KEY_ORDER_NO", orderDetail.OrderCode);
                payIntent.putExtra("KEY_ORDER_BLANCE", orderDetail.PayOrderBalance);
                startActivity(payIntent);
                break;

            // dialog关闭按钮,评价老师
            case R.id.close_btn:
                if (appraiseDialog != null) {
                    appraiseDialog.dismiss();
                }
                break;

            // dialog中提交评价
            case R.id.confirm_appraise_btn:
                submitAppraise();
                break;
            case R.id.tech_share_to_weixin:
                shareTech(false);
                break;
            case R.id.tech_share_to_friendcircle:
                shareTech(true);
                break;
            case R.id.tech_share_dismiss:
                // After dismissing the dialog this case falls through into default, which only
                // breaks.
                techShareDialog.dismiss();
            default:
                break;
        }
    }

    /**
     * Cancels the unpaid order by its Id with three empty string arguments; the listener is built
     * from this activity.
     */
    final void cancelUnpaidOrder() {
        SchomeApi.cancelOrder(orderDetail.Id, "", "", "",
                new FinishOnSuccessResponseListener(this), this);
    }

    // 申请退款
    private void cancelOrder() {
        // Asks the server whether the order can be refunded, keyed by order code; the listener
        // receives this activity to act on the answer.
        SchomeApi.checkRefund(this.orderDetail.OrderCode, new RefundCheckResponseListener(
                this), this);
    }

    // 提交评价
    private void submitAppraise() {
        // Joins the Ids of every checked label with commas, e.g. checked ids 3 and 7 give "3,7,"
        // and the trailing comma is cut to "3,7". labels and labelChecked are only set once the
        // appraisal dialog has been built.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < labels.size(); i++) {
            if (labelChecked.get(labels.get(i).Id) != null
                    && labelChecked.get(labels.get(i).Id).booleanValue()) {
                sb.append(labels.get(i).Id + ",");
            }
        }
        String labelIds = sb.toString();
        // A label must be chosen and the free text must be non-empty before the evaluation is sent
        // with the order Id.
        if (TextUtils.isEmpty(labelIds)) {
            showToast("选择一个评价吧");
        } else {
            labelIds = labelIds.subSequence(0, labelIds.length() - 1).toString();
            String remark = contentEt.getText().toString();
            if (TextUtils.isEmpty(remark)) {
                showToast("说点什么吧");
            } else {
                SchomeApi.evaluateOrder(labelIds, orderDetail.Id, remark,
                        new AppraiseResponseListener(this), this);
            }
        }
    }

    /**
     * The progress dialog opened here is closed by onErrorResponse on failure; the success
     * listener receives this activity.
     */
    private void confirmCourse(String courseCode) {
        // 显示正在确认的dialog
        DialogUtils.showProgress(this, "正在确认，请稍等");
        SchomeApi.confirmCourse(orderDetail.Id, courseCode,
                new OrderActionResponseListener(this), this);
    }

    /**
     * 评价老师
     */
    private void showAppraiseDialog() {
        // The dialog is built and its contents set up only once; later calls just show it again,
        // so chosen labels and typed text persist between openings.
        if (appraiseDialog == null) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                    this);
            View view = View.inflate(this,
                    R.layout.dialog_appraise_teacher, null);
            builder.setView(view);
            appraiseDialog = builder.create();
            // The window exists only after show, so the flags are changed after it; clearing these
            // two flags lets the dialog's text field take focus and raise the soft keyboard.
            appraiseDialog.show();
            appraiseDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            appraiseDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            setupAppraiseView(view);
        } else {
            appraiseDialog.show();
            appraiseDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            appraiseDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

    }

    private void setupAppraiseView(View view) {
        // A new map is made each time the dialog content is set up, which only happens on the
        // first open.
        labelChecked = new HashMap<Integer, Boolean>();

        Button confirmBtn = (Button) view.findViewById(R.id.confirm_appraise_btn);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp);
        PageIndicator pageIndicator = (PageIndicator) view
                .findViewById(R.id.vp_indicator);
        ImageButton closeBtn = (ImageButton) view.findViewById(R.id.close_btn);
        CircleImageView techHeadIv = (CircleImageView) view.findViewById(R.id.tech_head_iv);
        TextView teacherNameTv = (TextView) view.findViewById(R.id.teacher_name_tv);
        TextView teacherGradeTv = (TextView) view.findViewById(R.id.teacher_grade_tv);
        TextView totalCostTv = (TextView) view.findViewById(R.id.total_class_hour_cost);

        teacherNameTv.setText(orderDetail.TeacherName);
        // The total shown is the order balance plus the task reward, e.g. 200 plus 20 shows ￥220.
        totalCostTv.setText("￥" + (orderDetail.OrderBalance + orderDetail.TaskReward));

        confirmBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);

        // 三个view 设置给viewpager
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new AppraisePagerAdapter());
        pageIndicator.setViewPager(viewPager);

        // Teacher grade and avatar are filled in when the teacher info request returns; the
        // listener receives both views.
        SchomeApi.getTeacherInfo(orderDetail.TeacherCode,
                new TeacherDetailResponseListener(this, teacherGradeTv, techHeadIv), this);
    }

    // 展示标签选择项
    public void addLabelBox(FlowLayout layout, LableEntity lable) {
        // Each label becomes a 140 dp wide checkbox; its listener gets the label so checking it
        // can be recorded.
        CheckBox checkBox = (CheckBox) View.inflate(OrderDetailActivity.this, R.layout.item_appraise_cb, null);

        checkBox.setText(lable.Name);
        checkBox.setOnCheckedChangeListener(new LabelCheckedListener(OrderDetailActivity.this, lable));

        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(DensityUtils.dpToPx(
                OrderDetailActivity.this, 140), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtils.dpToPx(OrderDetailActivity.this, 10);
        params.topMargin = DensityUtils.dpToPx(OrderDetailActivity.this, 10);
        params.gravity = Gravity.CENTER;
        checkBox.setLayoutParams(params);
        layout.addView(checkBox);
    }

    /**
     * Fixed three-page adapter: good labels, bad labels, and a free-text page. The page views are
     * field initializers, so they are inflated before the constructor body looks up their label
     * areas.
     */
    private class AppraisePagerAdapter extends PagerAdapter {
        private View goodView = View.inflate(OrderDetailActivity.this, R.layout.vp_item_appraise_good, null);
        private View badView = View.inflate(OrderDetailActivity.this, R.layout.vp_item_appraise_bad, null);
        private View otherView = View.inflate(OrderDetailActivity.this, R.layout.vp_item_appraise_other, null);

        private View[] views = new View[] { goodView, badView, otherView };

        public AppraisePagerAdapter() {
            FlowLayout goodFl = (FlowLayout) goodView.findViewById(R.id.good_fl);
            FlowLayout badFl = (FlowLayout) badView.findViewById(R.id.bad_fl);
            // The constructor also sets the activity's contentEt and labels, which submitAppraise
            // relies on.
            contentEt = (EditText) otherView.findViewById(R.id.content_et);

            labels = App.getCommonInfo().getLabelList();
            // Type 1 labels go to the good page and type 2 to the bad page; other types are not
            // shown.
            for (LableEntity lable : labels) {
                // 标签类型 1.好评 2.差评
                if (lable.Type == 1) {
                    addLabelBox(goodFl, lable);
                } else if (lable.Type == 2) {
                    addLabelBox(badFl, lable);
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instance is returned for a position each time it is created, so its
            // state is reused rather than rebuilt.
            container.addView(views[position]);
            return views[position];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return views.length;
        }
    }

    /**
     * Sets the action area for a display state: 0 unpaid, 1 in progress with lesson confirmation,
     * 2 cancelled, 3 finished and ready to rate, 4 already rated, 5 revoked, 6 no data, 7 payment
     * in progress. Values outside 0 to 7 only store the state and change no views.
     */
    void showStatus(int status) {
        this.status = status;
        switch (status) {
        // 待支付
            case 0:
                toPayBtn.setVisibility(View.VISIBLE);
                courseConfirmBtn.setVisibility(View.GONE);
                appraiseTeacherLl.setVisibility(View.GONE);
                cancelOrderTv.setVisibility(View.VISIBLE);
                orderStateTv.setText(getString(R.string.no_pay));
                orderStateTv.setVisibility(View.VISIBLE);
                break;
            case 1:
                // State 1 leaves the status text hidden; populateViews may still hide the cancel
                // text when lessons await confirmation.
                courseConfirmBtn.setVisibility(View.VISIBLE);
                appraiseTeacherLl.setVisibility(View.GONE);
                toPayBtn.setVisibility(View.GONE);
                cancelOrderTv.setVisibility(View.VISIBLE);
                orderStateTv.setVisibility(View.GONE);
                break;
        // 已取消
            case 2:
                courseConfirmBtn.setVisibility(View.GONE);
                appraiseTeacherLl.setVisibility(View.VISIBLE);
                appraiseTeacherBtn.setEnabled(false);
                appraiseTeacherBtn.setText("退款中");
                toPayBtn.setVisibility(View.GONE);
                cancelOrderTv.setVisibility(View.GONE);
                orderStateTv.setText(getString(R.string.order_has_canceled));
                orderStateTv.setVisibility(View.VISIBLE);
                break;
        // 已完成
            case 3:
                courseConfirmBtn.setVisibility(View.GONE);
                appraiseTeacherLl.setVisibility(View.VISIBLE);
                cancelOrderTv.setVisibility(View.GONE);
                toPayBtn.setVisibility(View.GONE);
                appraiseTeacherBtn.setEnabled(true);
                appraiseTeacherBtn.setText("评价老师");
                orderStateTv.setText(getString(R.string.order_has_finished));
                orderStateTv.setVisibility(View.VISIBLE);
                break;
        // 已评论
            case 4:
                courseConfirmBtn.setVisibility(View.GONE);
                toPayBtn.setVisibility(View.GONE);
                appraiseTeacherLl.setVisibility(View.VISIBLE);
                appraiseTeacherBtn.setEnabled(false);
                appraiseTeacherBtn.setText(getString(R.string.order_has_appraised));
                cancelOrderTv.setVisibility(View.GONE);
                orderStateTv.setText("");
                orderStateTv.setVisibility(View.GONE);
                break;
        // 订单撤销
            case 5:
                toPayBtn.setVisibility(View.GONE);
                courseConfirmBtn.setVisibility(View.GONE);
                appraiseTeacherLl.setVisibility(View.VISIBLE);
                cancelOrderTv.setVisibility(View.GONE);
                appraiseTeacherBtn.setEnabled(false);
                appraiseTeacherBtn.setText("订单已撤销");
                orderStateTv.setText(getString(R.string.no_pay));
                orderStateTv.setVisibility(View.VISIBLE);
                break;
            case 6:
                // State 6 hides the whole data container, which populateViews makes visible again
                // on a loaded detail.
                noDataTv.setVisibility(View.VISIBLE);
                dataContainerLl.setVisibility(View.GONE);
                cancelOrderTv.setVisibility(View.GONE);
                break;

            case 7:
                toPayBtn.setVisibility(View.GONE);
                courseConfirmBtn.setVisibility(View.GONE);
                appraiseTeacherLl.setVisibility(View.VISIBLE);
                cancelOrderTv.setVisibility(View.GONE);
                appraiseTeacherBtn.setEnabled(false);
                appraiseTeacherBtn.setText("正在支付中");
                orderStateTv.setText("正在支付中");
                orderStateTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Any earlier player is reset and released first, so only one player ever holds audio.
     */
    public void playVoice() {
        // Plays the task voice from BASE_URL plus the TaskVoice path.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Always true after the block above, so a new player is made on every call.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(SchomeApi.BASE_URL + orderDetail.TaskVoice);
                // prepareAsync() loads the remote audio off the UI thread and playback starts once
                // it is prepared. Any failure here leaves the state idle and skips the animation.
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
                // The state is set to 1 once preparation starts, before audio is ready; the
                // completion listener receives this activity.
                voiceState = 1;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                voiceState = 2;
            } catch (SecurityException e) {
                e.printStackTrace();
                voiceState = 2;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                voiceState = 2;
            } catch (IOException e) {
                e.printStackTrace();
                voiceState = 2;
            } catch (Exception e) {
                voiceState = 2;
            }
        }
        // The voice_play drawable is cast to AnimationDrawable, so it must be an animation list
        // for this to work.
        if (voiceState == 1) {
            voiceIv.setImageResource(R.drawable.voice_play);
            voiceAnimation = (AnimationDrawable) voiceIv.getDrawable();
            voiceAnimation.start();

        }
    }

    public void stopVoice() {

        if (mediaPlayer != null) {
            // reset() is allowed in every state, also while preparing or after a failed prepare.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        // The static icon replaces the animation and the flag returns to idle even if nothing was
        // playing.
        voiceIv.setImageResource(R.drawable.ic_record_left3);
        voiceState = 2;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each return to the screen, for example after checkout, with no red-packet
        // check.
        loadOrderDetail(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases any player when the screen is destroyed so audio does not keep playing.
        stopVoice();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Also closes the progress dialog opened by confirmCourse and hides the loading bar, so a
        // failed request does not leave either on screen.
        DialogUtils.dismissProgress();
        hideProgress();
        // The toast tells the user the request failed; the screen keeps whatever it showed before.
        showToast(R.string.net_error);
    }

    void showRedPacketShare(String bonusId, String bonusAmount) {
        // Stored before the dialog opens so a later share uses this bonus id in its link.
        redPacketId = bonusId;
        View view = inflateView(R.layout.dialog_redpackets_share);
        // A new dialog is built on every call; its close and share buttons each get their own
        // listener built from this activity.
        redPacketShareDialog = DialogUtils.createDialog(this, view);
        TextView amountTv = (TextView) view
                .findViewById(R.id.share_redpacket_amount_tv);
        // The red packet text resource uses "$" as the slot for the amount, filled the same way as
        // the money fields.
        amountTv.setText(getResources().getString(R.string.redpacket_amount).replace(
                "$", bonusAmount));
        ImageButton closeRedPacket = (ImageButton) view
                .findViewById(R.id.close_redpacket_ib);
        Button shareRedPacket = (Button) view.findViewById(R.id.share_redpacket_btn);
        closeRedPacket.setOnClickListener(new DismissDialogClickListener(
                OrderDetailActivity.this));
        shareRedPacket
                .setOnClickListener(new RedPacketShareClickListener(this));
        redPacketShareDialog.show();
    }

    final void showTechShare() {
        // Built once and reused; its three buttons send their clicks to onClick by id.
        if (techShareDialog == null) {
            View view = inflateView(R.layout.dialog_tech_share);
            Button techShareDismiss = (Button) view.findViewById(R.id.tech_share_dismiss);
            TextView techShareToFriendCircle = (TextView) view
                    .findViewById(R.id.tech_share_to_friendcircle);
            TextView techShareToWeiXin = (TextView) view
                    .findViewById(R.id.tech_share_to_weixin);
            techShareToFriendCircle.setOnClickListener(this);
            techShareToWeiXin.setOnClickListener(this);
            techShareDismiss.setOnClickListener(this);
            techShareDialog = DialogUtils.createDialog(this, view);
        }
        techShareDialog.show();
    }

    private void shareTech(boolean toTimeLine) {
        // The dialog closes before the share text is requested; failures go to the shared
        // ApiConfig listener, not to this activity's onErrorResponse.
        techShareDialog.dismiss();
        SchomeApi.getBonusWord(new ShareInfoResponseListener(this, toTimeLine), ApiConfig.errorListener);
    }

    void shareWebpage(boolean toTimeLine, ShareEntity e) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The shared link carries the bonus id saved by showRedPacketShare.
        webpage.webpageUrl = "http://share.example/index.php?g=Wap&m=RedPacket&a=index&bounsid=" + redPacketId + "&istest=1";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = e.getTitle();
        msg.description = e.getDescription();
        String imgUrl = null;
        // A relative image path is made absolute with BASE_URL, e.g. "/img/a.png" becomes BASE_URL
        // + "/img/a.png"; a value starting with "http" is used as is.
        if (e.getImgUrl().startsWith("http")) {
            imgUrl = e.getImgUrl();
        } else {
            imgUrl = SchomeApi.BASE_URL + e.getImgUrl();
        }
        LogUtils.log(imgUrl);
        // Loading is asynchronous; the message and target are handed to the listener, which
        // completes the share once the image arrives.
        ImageLoader.getInstance().loadImage(imgUrl, new ShareImageLoadingListener(this, msg, toTimeLine));
    }

}
