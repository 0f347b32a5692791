/*
 * Shows a class's details, loaded by its item id, and lets the user open popups with the full
 * course name, place and plan, or go on to order confirmation. onCreate reads the id and insertion
 * type from the intent, binds views, starts the SchomeApi request whose response goes to
 * ClassDetailResponseListener, and then wires the join and back buttons. classEntity, progressBar
 * and scrollView are package-private, within reach of that listener, which is built with this
 * activity. Joining passes the whole entity, stamped with the insertion type, to
 * CourseConfirmOrderActivity.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.support.ApiConfig;
import com.drarivel.schome.entity.ClassDetailEntity;
import com.drarivel.schome.utils.UserUtils;
import com.drarivel.schome.widget.ConfirmDialog;

public class ClassDetailActivity extends BaseActivity {
    private Button joinButton;
    private ImageButton backButton;
    TextView courseNameText;
    TextView courseHourText;
    TextView courseProgressText;
    TextView totalFeeText;
    TextView endTimeText;
    TextView startTimeText;
    TextView peopleAmountText;
    TextView paymentModeText;
    TextView teachPlaceText;
    TextView techPlanText;

    private LinearLayout courseNameLayout;
    private LinearLayout teachPlaceLayout;
    private LinearLayout techPlanLayout;

    private long classItemId;
    private int insertClassType;

    ClassDetailEntity classEntity;
    ProgressBar progressBar;
    ScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);

        // Both extras default to 0 when missing, and that 0 is then sent as the id in loadDetail.
        classItemId = getIntent().getLongExtra("CLASSITEMID", 0);
        insertClassType = getIntent().getIntExtra("KEY_INSERT_CLASS_TYPE", 0);

        bindViews();

        loadDetail();

        setListeners();
    }

    private void bindViews() {
        courseNameText = (TextView) findViewById(R.id.course_name_tv);
        courseHourText = (TextView) findViewById(R.id.course_hour_tv);
        courseProgressText = (TextView) findViewById(R.id.coruse_pross_tv);
        totalFeeText = (TextView) findViewById(R.id.coruse_total_fee_tv);
        endTimeText = (TextView) findViewById(R.id.course_end_time_tv);
        startTimeText = (TextView) findViewById(R.id.course_start_time_tv);
        peopleAmountText = (TextView) findViewById(R.id.people_amount_tv);
        paymentModeText = (TextView) findViewById(R.id.payment_mode_tv);
        teachPlaceText = (TextView) findViewById(R.id.teach_place_tv);
        techPlanText = (TextView) findViewById(R.id.tech_plan_tv);

        courseNameLayout = (LinearLayout) findViewById(R.id.course_name_ly);
        techPlanLayout = (LinearLayout) findViewById(R.id.tech_plan_ly);
        teachPlaceLayout = (LinearLayout) findViewById(R.id.teach_place_ly);

        backButton = (ImageButton) findViewById(R.id.back_btn);
        joinButton = (Button) findViewById(R.id.join_btn);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        scrollView = (ScrollView) findViewById(R.id.sv);

        // These three rows open popups; their clicks land in this activity's onClick.
        courseNameLayout.setOnClickListener(this);
        techPlanLayout.setOnClickListener(this);
        teachPlaceLayout.setOnClickListener(this);
    }

    private void loadDetail() {
        // Errors go to the shared ApiConfig.errorListener, not to this activity.
        SchomeApi.getTeacherSubjectInfo(classItemId, new ClassDetailResponseListener(this), ApiConfig.errorListener);
    }

    private void setListeners() {
        joinButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first, including the ones this method then ignores.
        super.onClick(v);
        String content;
        // Until the detail has arrived only going back does anything.
        if (classEntity == null && v.getId() != R.id.back_btn) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.course_name_ly:
                content = classEntity.TeachFullName;
                // A null or empty name shows nothing. Otherwise every "|" is removed and the class
                // name is appended: TeachFullName "A|B" with TeachClassName "C" shows "ABC".
                if (content != null && !"".equals(content)) {
                    content = content.replace("|", "");
                    content = content + classEntity.TeachClassName;
                    UserUtils.showPopup(this, courseNameLayout, content);
                }
                break;
            case R.id.teach_place_ly:
                // Same rule as the name row: a popup appears only for non-empty text and is
                // anchored to the tapped row.
                content = classEntity.TeachAddress;
                if (content != null && !"".equals(content)) {
                    UserUtils.showPopup(this, teachPlaceLayout, content);
                }
                break;
            case R.id.tech_plan_ly:
                // The plan popup follows the same non-empty check, anchored to the plan row.
                content = classEntity.TeachPlan;
                if(content != null && !"".equals(content)) {
                    UserUtils.showPopup(this, techPlanLayout, content);
                }
                break;
            case R.id.join_btn:
                goToOrderConfirm();
                break;
            case R.id.call_tech_iv:
                confirmCall(classEntity.TeacherMobile);
                break;
        }
    }

    private void goToOrderConfirm() {
        Intent intent = new Intent(this, CourseConfirmOrderActivity.class);
        // The insertion type from the intent is written onto the entity, because the entity is the
        // only thing the next screen receives.
        classEntity.InsertClassType = insertClassType;
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_CLASS_ENTITY", classEntity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 弹出确认拨打phone对话框
     * @param phone
     */
    public void confirmCall(String phone) {
        // TextUtils.isEmpty treats null and empty alike, so a missing number gives a type 2 dialog
        // that only says the user has set no phone number.
        if (TextUtils.isEmpty(phone)) {
            ConfirmDialog cDialog = new ConfirmDialog(this, 2);
            cDialog.setMessage("该用户未设置手机号码");
            cDialog.show();
        } else {
            // Otherwise a type 1 dialog shows the confirm text followed by the number, and
            // CallPhoneClickListener receives the number for the confirm action.
            ConfirmDialog cDialog = new ConfirmDialog(this, 1);
            cDialog.setMessage(getString(R.string.call_phone_confirm) + phone);
            cDialog.setConfirmListener(new CallPhoneClickListener(this, phone));
            cDialog.show();
        }
    }
}
