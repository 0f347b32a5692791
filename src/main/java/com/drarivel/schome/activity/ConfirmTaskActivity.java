/*
 * Order confirmation for a task response. It shows the per-class cost, reward and course value
 * from the TaskResponseEntity in the intent, lets the user pick a coupon, and submits the order
 * with the child's name and a remark. loadData fills the fields and sends two requests without
 * waiting: coupons for the order amount, and discounts. Their listeners are built with this
 * activity, and the package-private coupons, voucherText and discountLayout are within their
 * reach. A picked coupon's amount flows through applyDiscount into the displayed totals, while its
 * code rides on voucherText's tag until submitTask reads it.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.entity.CouponEntity;
import com.drarivel.schome.entity.TaskResponseEntity;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.MathUtils;
import com.drarivel.schome.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class ConfirmTaskActivity extends BaseActivity implements Response.ErrorListener {
    private RelativeLayout titleBar;
    private ImageButton backButton;
    private Button confirmPayButton;

    private TextView curTotalCostText;
    private TextView perClassNameText;
    private TextView perClassCostText;
    private TextView taskRewardText;
    TextView voucherText;
    private TextView courseValueText;
    private TextView couponsCostText;
    private TextView totalCostText;

    private LinearLayout couponLayout;
    private LinearLayout dimLayout;
    LinearLayout discountLayout;
    private EditText childNameEdit;

    /**
     * Last coupon amount passed to applyDiscount; 0 means no coupon is applied.
     */
    private double discount;
    List<CouponEntity> coupons;
    private TaskResponseEntity task;
    private String taskCode;
    private String className;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_task);

        bindViews();

        loadData();
    }

    private void loadData() {
        // The task extra must be present, because the lines below dereference it straight away.
        task = (TaskResponseEntity) getIntent().getSerializableExtra("KEY_TASK_RESPONSE");
        className = nullToEmpty(getIntent().getStringExtra("KEY_CLASS_NAME"));
        // The reward and total amount are added before the empty string turns the sum into text:
        // 20 and 80 give "100.0", which is parsed back and rounded to two places for the coupon
        // query.
        final String total = task.getReward() + task.getTotalAmount() + "";
        String amount = MathUtils.round(Double.parseDouble(total), 2) + "";
        taskCode = getIntent().getStringExtra("KEY_TASK_CODE");

        perClassNameText.setText(className);
        perClassCostText.setText(task.getTotalAmount() + "");
        taskRewardText.setText(task.getReward() + "");
        courseValueText.setText(task.getCourseValue() + "");
        couponsCostText.setText("");
        // With 0, both the current and final totals show the full price before any coupon.
        applyDiscount(0);

        // coupons stays null until something assigns it, so a tap on the coupon row before then
        // shows the no-voucher toast.
        SchomeApi.getCouponByAmount(amount,
                new ConfirmTaskCouponListener(this), new ConfirmTaskCouponErrorListener(this)
        );
        SchomeApi.getDiscounts(new ConfirmTaskDiscountListener(this),
                new ConfirmTaskSilentErrorListener(this));
    }

    private void bindViews() {
        childNameEdit = (EditText) findViewById(R.id.child_user_name);
        titleBar = (RelativeLayout) findViewById(R.id.title_bar_rl);
        backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
        confirmPayButton = (Button) findViewById(R.id.confirm_pay_btn);

        curTotalCostText = (TextView) findViewById(R.id.cur_total_cost_tv);
        perClassNameText = (TextView) findViewById(R.id.per_class_name_tv);
        perClassCostText = (TextView) findViewById(R.id.per_class_cost_tv);
        taskRewardText = (TextView) findViewById(R.id.task_reward_tv);
        voucherText = (TextView) findViewById(R.id.voucher_tv);

        couponLayout = (LinearLayout) findViewById(R.id.coupon_ll);
        dimLayout = (LinearLayout) findViewById(R.id.dim_ll);

        courseValueText = (TextView) findViewById(R.id.course_value_tv);
        couponsCostText = (TextView) findViewById(R.id.coupons_cost_tv);
        totalCostText = (TextView) findViewById(R.id.total_cost_tv);
        discountLayout = (LinearLayout) findViewById(R.id.discount_ll);

        backButton.setOnClickListener(this);
        confirmPayButton.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by resultCode, not by request code 100: RESULT_OK carries the
        // chosen coupon under KEY_CLASS_ENTITY, and 500 means the user chose no coupon.
        switch (resultCode) {
            case RESULT_OK: {
                CouponEntity info = (CouponEntity) data.getSerializableExtra("KEY_CLASS_ENTITY");
                if (info != null) {
                    String cost = getString(R.string.yuan) + MathUtils.round(info.Amount, 2);
                    couponsCostText.setText(cost + "");
                    voucherText.setText(cost);
                    // The coupon code is kept on the view's tag, and submitTask reads it from
                    // there.
                    voucherText.setTag(info.Code);
                    applyDiscount(info.Amount);
                }
                break;
            }
            case 500:
                voucherText.setText("不使用代金券");
                // An empty tag makes submitTask send an empty coupon code.
                voucherText.setTag("");
                couponsCostText.setText("");
                applyDiscount(0);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.go_back_imgBtn:
                finish();
                break;
            case R.id.coupon_ll: {
                // Null and empty lists are treated alike: a toast is shown and the picker is not
                // opened.
                if(coupons == null || coupons.size() == 0) {
                    showToast("您暂无代金券");
                    return;
                }
                intent = new Intent(ConfirmTaskActivity.this, SelectCouponActivity.class);
                intent.putExtra("mCoupons", (Serializable) coupons);
                // The choice comes back in onActivityResult.
                startActivityForResult(intent, 100);
                break;
            }
            case R.id.confirm_pay_btn:
                if (canSubmit()) {
                    submitTask();
                }
                break;
        }
    }

    private void applyDiscount(double discount) {
        this.discount = discount;
        final String total = getPayableAmount(discount) + "";
        String payment = getString(R.string.yuan) + MathUtils.round(Double.parseDouble(total), 2);
        // curTotalCostText changes only when no coupon is applied, so it keeps the undiscounted
        // price, while totalCostText drops to the payable amount.
        if (discount == 0) {
            curTotalCostText.setText(payment);
        }
        totalCostText.setText(payment);
    }

    public double getPayableAmount(double couponAmount) {
        // Payable amount is reward plus total amount minus the coupon, e.g. 20 + 80 - 15 = 65,
        // while the current total keeps showing 100.
        return task.getReward() + task.getTotalAmount() - couponAmount - 0;
    }

    // 提交订单
    private void submitTask() {
        String code = "";
        // The tag is null if no coupon result ever arrived, and code then stays empty.
        if (voucherText.getTag() != null) {
            code = voucherText.getTag().toString();
        }
        final String name = childNameEdit.getText().toString().trim();
        // The name is trimmed, so a name of only spaces also counts as empty and nothing is sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, "小孩名称不能为空!");
            return;
        }
        final String remark = ((EditText)findViewById(R.id.order_remark_et)).getText().toString().trim();
        DialogUtils.showProgress(ConfirmTaskActivity.this, getString(R.string.please_wait));
        // The progress dialog stays up; onErrorResponse closes it if the order request fails.
        SchomeApi.orderTask(taskCode, task.getResponseId(), code, name, remark, new ConfirmTaskOrderListener(ConfirmTaskActivity.this), this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only the progress dialog is closed; no message is shown to the user.
        DialogUtils.dismissProgress();
    }
}
