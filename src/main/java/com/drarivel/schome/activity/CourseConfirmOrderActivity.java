/*
 * Builds the order confirmation screen for a class, lets the user pick a coupon, and submits the
 * order. onCreate copies the class from the "KEY_CLASS_ENTITY" extra into fields, starts the
 * coupon and discount requests, and then fills the views. A coupon chosen on SelectCouponActivity
 * comes back through onActivityResult, which stores its code as the tag of voucherText and
 * recalculates the total. submitOrder reads that tag and the child's name, then sends the order
 * with this activity as the error listener that clears the progress dialog.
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
import com.drarivel.schome.entity.ClassDetailEntity;
import com.drarivel.schome.entity.CouponEntity;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.MathUtils;
import com.drarivel.schome.utils.ToastUtils;
import com.drarivel.schome.utils.UserUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 填写上课订单
 * 
 * 
 */
public class CourseConfirmOrderActivity extends BaseActivity implements
		Response.ErrorListener {

	private RelativeLayout titleBar;
	private ImageButton backButton;
	private TextView currentTotalCost;
	private TextView perClassName;
	private TextView perClassTotalCost;
	TextView voucherText;
	private TextView couponsCost;
	private TextView totalCost;
	private Button confirmButton;
	private LinearLayout couponLayout;
	private LinearLayout dimLayout;
	private TextView classHour;
	private LinearLayout perClassNameLayout; // 单课名称rl
	private EditText childNameEdit; // 小孩姓名
	private ClassDetailEntity classDetail; // 当前课程
	/**
	 * loadClassDetail copies these fields from classDetail, and it must do so before showClassInfo
	 * or computePayAmount reads them.
	 */
	private float price;
	private String teachFullName;
	private String teacherCode;
	private long classId;
	private long remainingHours;
	private int subjectType;
    private long courseValues; //课程课时
    private int discountType;
	private double discountAmount; // 优惠金额
	private int paymentMode;
	private int insertClassType;

	private double insertClassPrice; // 插课价格
	LinearLayout discountLayout;
	List<CouponEntity> coupons; // 代金卷

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_confirm_course);
		bindViews();

		// loadClassDetail must run first, because showClassInfo reads price and dereferences
		// classDetail and teachFullName.
		loadClassDetail();
		showClassInfo();
	}

	/**
	 * 显示课程详细信息
	 */
	private void showClassInfo() {
		// When the price is zero or less, the price, name and class-count views keep their layout
		// values.
		if (price > 0) {
			updatePrice(0);
			perClassName.setText(teachFullName.replace("|", "")
					+ classDetail.TeachClassName);
			// 用户上多少课，即需要支付的课
			classHour.setText(remainingHours + "课次");
		}
	}

	private void bindViews() {
		titleBar = (RelativeLayout) findViewById(R.id.title_bar_rl);
		backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		currentTotalCost = (TextView) findViewById(R.id.cur_total_cost_tv);
		perClassName = (TextView) findViewById(R.id.per_class_name_tv);
		perClassTotalCost = (TextView) findViewById(R.id.per_class_total_cost_tv);
		voucherText = (TextView) findViewById(R.id.voucher_tv);
		couponsCost = (TextView) findViewById(R.id.coupons_cost_tv);
		totalCost = (TextView) findViewById(R.id.total_cost_tv);
		confirmButton = (Button) findViewById(R.id.confirm_pay_btn);
		couponLayout = (LinearLayout) findViewById(R.id.coupon_ll);
		dimLayout = (LinearLayout) findViewById(R.id.dim_ll);

		classHour = (TextView) findViewById(R.id.class_hour_tv);
		perClassNameLayout = (LinearLayout) findViewById(R.id.per_class_name_ly);
		childNameEdit = (EditText) findViewById(R.id.child_user_name);
		discountLayout = (LinearLayout) findViewById(R.id.discount_ll);
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		perClassNameLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.go_back_imgBtn: // 返回键
			finish();
			break;

		case R.id.coupon_ll: // 点击优惠
			if (coupons == null || coupons.size() == 0) {
				showToast("您暂无代金券");
			} else {
				Intent intent = new Intent(this, SelectCouponActivity.class);
				intent.putExtra("mCoupons", ( Serializable )coupons);
				// Request code 100 is never checked on return, and onActivityResult acts on the
				// result code alone.
				startActivityForResult(intent, 100);
			}
			break;
		case R.id.confirm_pay_btn: // 确定支付
			if (checkNetwork()) {
				submitOrder();
			}
			break;
		case R.id.per_class_name_ly: // 单课名称
			// This local copy reads classDetail directly and shadows the field, which holds ""
			// where the entity has null.
			String teachFullName = classDetail.TeachFullName;
			if (teachFullName != null && !teachFullName.equals("")) {
				UserUtils
						.showTextPopup(
								this,
								perClassNameLayout,
								teachFullName.replace("|", "")
										+ classDetail.TeachClassName);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK carries the chosen coupon, and 500 means the user declined coupons. Any other
		// code, such as a cancel, leaves the current coupon and total unchanged.
		switch (resultCode) {
		case RESULT_OK: // 选择了代金券

			CouponEntity couponEntity = (CouponEntity) data
					.getSerializableExtra("KEY_CLASS_ENTITY");
			if (couponEntity != null) {
				String couponPrince = getString(R.string.yuan)
						+ MathUtils.round(couponEntity.Amount, 2);
				couponsCost.setText("已优惠" + couponPrince);
				voucherText.setText(couponPrince);
				// The coupon code rides on the view's tag until submitOrder reads it back, and
				// case 500 resets it to "".
				voucherText.setTag(couponEntity.Code);
				updatePrice(couponEntity.Amount);
			}
			break;
		case 500: // 不使用代金券
			voucherText.setText("不使用代金卷");
			voucherText.setTag("");
			couponsCost.setText("无优惠");
			updatePrice(0);
			break;
		default:
			break;
		}
	}

	/**
	 * 更新价格
	 */
	private void updatePrice(double discount) {
		discountAmount = discount;
		String total_price = getString(R.string.yuan)
				+ MathUtils.round(computePayAmount(discount), 2);
		totalCost.setText(total_price); // 总价

		// 无优惠时同时显示到原价
		if (discount == 0) {
			currentTotalCost.setText(total_price);
			perClassTotalCost.setText(total_price);
		}
	}

	/**
	 * 计算实际金额
	 */
	public double computePayAmount(double discount) {

		double totalPrice = 0;

		// Insert-class pricing applies only when InsertClassType is 3 and some lessons are already
		// taught. For example, InsertClassPrice 50, CourseValues 10 and TeachCourseCount 4 leave 6
		// hours, and 50 × 6 = 300, so a 20 coupon gives 280. In every other case the result is
		// TotalAmount minus the coupon.
		if (this.insertClassType == 3 && classDetail.TeachCourseCount > 0) {
			totalPrice = this.insertClassPrice * remainingHours - discount;
		} else {
			totalPrice = classDetail.TotalAmount - discount;
		}
		return totalPrice;
	}

	/**
	 * 提交订单
	 */
	private void submitOrder() {
		String couponCode = "";
		if (voucherText.getTag() != null) {
			couponCode = voucherText.getTag().toString();
		}
		String childName = childNameEdit.getText().toString().trim();
		// Nothing is sent and no dialog appears until a child name is entered, and surrounding
		// spaces are trimmed first.
		if (TextUtils.isEmpty(childName)) {
			ToastUtils.show(this, "小孩名称不能为空!");
		} else {
			EditText edit_orderremark = (EditText) findViewById(R.id.order_remark_et);
			String orderRemark = edit_orderremark.getText().toString().trim();

			DialogUtils.showProgress(this, "正在提交订单,请稍后");

			// Hours, price and subject type are sent as strings. The price sent is classDetail's
			// Price, not the computed total.
			SchomeApi.orderTeacher(childName, remainingHours + "",
					teachFullName, teacherCode, classId, couponCode, price + "",
					orderRemark, subjectType + "", new CourseOrderListener(
							this), this);
		}
	}

	/**
	 * 加载课程详细信息
	 */
	private void loadClassDetail() {
		classDetail = ( ClassDetailEntity ) getIntent()
				.getSerializableExtra("KEY_CLASS_ENTITY");
		teachFullName = classDetail.TeachFullName == null ? "" : classDetail.TeachFullName;
		price = classDetail.Price;
		teacherCode = classDetail.TeacherCode;
		classId = classDetail.Id;
		subjectType = classDetail.SubjectType;
		remainingHours = classDetail.CourseValues - classDetail.TeachCourseCount;
		discountType = 0;
		paymentMode = classDetail.PaymentMode;
		insertClassType = classDetail.InsertClassType;
		courseValues = classDetail.CourseValues;
		insertClassPrice = classDetail.InsertClassPrice;
		String totalAmount = classDetail.TotalAmount + "";

		// The amount used for the coupon query is insertClassPrice × remainingHours, rounded to
		// two places, whenever InsertClassType is 3. Otherwise it is TotalAmount as text.
		if (classDetail.InsertClassType == 3) {
			totalAmount = MathUtils.round(insertClassPrice * remainingHours, 2)
					+ "";
		}

		// Both requests run asynchronously with their own listeners, so their results arrive after
		// showClassInfo has already drawn the initial total.
		SchomeApi.getCouponByAmount(totalAmount, new CourseCouponListener(this),
				new CourseSilentErrorListener(this));

		// 获得优惠折扣信息
		SchomeApi.getDiscounts(new CourseDiscountListener(this),
				new CourseDiscountErrorListener(this));
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		// Among the shown requests, only orderTeacher uses this listener, so this dismisses the
		// progress dialog opened in submitOrder.
		showToast("下单失败,请检查网络!");
		DialogUtils.dismissProgress();
	}
}
