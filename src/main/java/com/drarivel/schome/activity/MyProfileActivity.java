/*
 * The profile hub: shows login state, name, avatar and an unread-message badge, and opens the
 * related screens. Each onResume refreshes the header from App.getCurrentUser(), asks the server
 * for profile data when logged in and online, and redraws the badge from the stored unread count;
 * MessageEvent posts reach onEvent through EventBus, registered in onCreate and unregistered in
 * onDestroy, and redraw the badge too. Changing the avatar chains three results: gallery (1) or
 * camera (2), then CropImageActivity (3), then a scaled PNG sent as Base64 under "HeadUrl". Most
 * entries open only when UserUtils.isLogin passes.
 */
package com.drarivel.schome.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.App;
import com.drarivel.schome.support.ApiConfig;
import com.drarivel.schome.entity.UserEntity;
import com.drarivel.schome.event.MessageEvent;
import com.drarivel.schome.utils.AssetUtil;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.PrefUtils;
import com.drarivel.schome.utils.UserUtils;
import com.drarivel.schome.widget.BadgeView;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 我的信息页面
 */
public class MyProfileActivity extends BaseActivity implements Response.ErrorListener {

	private ImageButton backButton;// 回退按钮
	private LinearLayout myInfoLayout;// 我的信息容器
	private Button loginNowButton;// 立即登录按钮
	private TextView myTaskText;// 我的任务
	private TextView orderManageText;// 订单管理
	private TextView myInfoText;// 我的信息
	private TextView favoriteTeacherText;// 我收藏的老师
	private TextView couponText;// 我的优惠券
	private TextView settingText;// 设置

	private TextView shareText;// 分享课本
	TextView trainTimesText;// 训练次数
	TextView walletText;// 钱包
	ImageView techHeadImage;// 头像
	private ImageButton messageButton;// 消息按钮
	private TextView messageNumText;// 消息数
	private TextView techNameText;// 名字
	TextView integralText;// 积分

	/**
	 * Set only by refreshUserInfo when a logged-in user exists; loadHeadImage reads it.
	 */
	private UserEntity user;// 用户信息
	private BadgeView messageBadge;
	/**
	 * The camera writes its photo to this path, and the requestCode 2 result reads it back from
	 * the same path.
	 */
	final String tempImagePath = ApiConfig.cacheDir + "/" + "before_crop_image" + ".jpg";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_profile);
		// Registered before any event can arrive and paired with the unregister in onDestroy.
		EventBus.getDefault().register(this);
		initViews();
		bindListeners();
	}

	private void syncProfile() {
		// No request is made when logged out or offline; the header then keeps its local values.
		if (isLoggedIn() && UserUtils.isNetworkConnected(this)) {
			SchomeApi.getParentInfo(new ProfileInfoListener(this), this);
		}
	}

	private void initViews() {
		myInfoLayout = (LinearLayout) findViewById(R.id.my_info_ll);
		techHeadImage = (ImageView) findViewById(R.id.tech_head_iv);
		techNameText = (TextView) findViewById(R.id.tech_name_tv);
		loginNowButton = (Button) findViewById(R.id.login_now_btn);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		myTaskText = (TextView) findViewById(R.id.my_task_tv);
		orderManageText = (TextView) findViewById(R.id.order_manage_tv);
		myInfoText = (TextView) findViewById(R.id.my_info_tv);
		favoriteTeacherText = (TextView) findViewById(R.id.favorite_teacher_tv);
		couponText = (TextView) findViewById(R.id.coupon_tv);
		settingText = (TextView) findViewById(R.id.setting_tv);
		shareText = (TextView) findViewById(R.id.share_tv);
		trainTimesText = (TextView) findViewById(R.id.train_times_tv);
		walletText = (TextView) findViewById(R.id.wallet_tv);
		messageButton = (ImageButton) findViewById(R.id.message_btn);
		messageNumText = (TextView) findViewById(R.id.message_num_tv);
		integralText = (TextView) findViewById(R.id.integral_tv);
		messageBadge = new BadgeView(this);
		messageBadge.setBadgeStyle(12, getResources().getColor(R.color.main_red));
		messageBadge.setTargetView(messageButton);
		// Starts invisible; refreshUserInfo leaves it alone and refreshUnreadBadge decides in
		// onResume.
		messageBadge.setVisibility(View.INVISIBLE);
		messageBadge.setBadgeGravity(Gravity.LEFT | Gravity.TOP);
	}

	/**
	 * 刷新用户信息
	 */
	private void refreshUserInfo() {
		// 除去判断用户是否登录，根据用户本地的信息显示姓名 和头像
		if (App.getCurrentUser() != null && !TextUtils.isEmpty(App.getCurrentUser().getSid())) {
			loginNowButton.setVisibility(View.GONE);
			myInfoLayout.setVisibility(View.VISIBLE);
			// Must be set before loadHeadImage, which reads the URL from this field.
			user = App.getCurrentUser();
			loadHeadImage();
			// The header falls back from name to mobile to nickname, then to empty text.
			if (!TextUtils.isEmpty(user.getName())) {
				techNameText.setText(user.getName());
			} else if (!TextUtils.isEmpty(user.getMobile())) {
				techNameText.setText(user.getMobile());
			} else {
				techNameText.setText(nullToEmpty(user.getNikName()));
			}

		} else {
			loginNowButton.setVisibility(View.VISIBLE);
			myInfoLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载头像
	 */
	final void loadHeadImage() {
		// An empty URL shows the default head; the next check is its exact opposite, so exactly
		// one branch runs.
		if (App.getCurrentUser() != null && TextUtils.isEmpty(App.getCurrentUser().getHeadImgurl())) {
			techHeadImage.setImageResource(R.drawable.ic_default_head);
		}
		if (App.getCurrentUser() != null && !TextUtils.isEmpty(App.getCurrentUser().getHeadImgurl())) {
			// Any URL starting with "http", https included, is used as is; a relative path such as
			// "/upload/a.jpg" is joined straight onto SchomeApi.BASE_URL.
			String imageUrl = user.getHeadImgurl().startsWith("http") ? user.getHeadImgurl() : SchomeApi.BASE_URL + user.getHeadImgurl();
			ImageLoader.getInstance().displayImage(imageUrl, techHeadImage);
		}
	}

	private void bindListeners() {
		loginNowButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		myTaskText.setOnClickListener(this);
		orderManageText.setOnClickListener(this);
		myInfoText.setOnClickListener(this);
		favoriteTeacherText.setOnClickListener(this);
		couponText.setOnClickListener(this);
		settingText.setOnClickListener(this);
		shareText.setOnClickListener(this);
		techHeadImage.setOnClickListener(this);
		messageButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 刷新用户信息
		refreshUserInfo();
		// 同步数据
		syncProfile();
		refreshUnreadBadge();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		// 消息中心
		case R.id.message_btn:
			// 是否登录
			if (UserUtils.isLogin(this)) {
				openActivity(MessageActivity.class, false);
			}
			break;
		// 登录
		case R.id.login_now_btn:
			Intent intent = new Intent(this, LoginActivity.class);
			// CLEAR_TOP closes any activities above an existing LoginActivity in the task and
			// brings that one forward.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		// 更换头像
		case R.id.tech_head_iv:
			showPhotoDialog();
			break;
		// 我的任务
		case R.id.my_task_tv:
			if (UserUtils.isLogin(this)) {
				openActivity(TaskManageActivity.class, false);
			}
			break;
		// 订单管理
		case R.id.order_manage_tv:
			if (UserUtils.isLogin(this)) {
				openActivity(MyOrderActivity.class, false);
			}
			break;
		// 我的信息
		case R.id.my_info_tv:
			if (UserUtils.isLogin(this)) {
				openActivity(MyInfoActivity.class, false);
			}
			break;
		// 我收藏的老师
		case R.id.favorite_teacher_tv:
			if (UserUtils.isLogin(this)) {
				openActivity(FavoriteTeacherActivity.class, false);
			}
			break;
		// 我的优惠券
		case R.id.coupon_tv:
			if (UserUtils.isLogin(this)) {
				Intent couponIntent = new Intent(this, SelectCouponActivity.class);
				// The coupon entry opens SelectCouponActivity with isOnlyRead set true, not
				// MyCouponActivity.
				couponIntent.putExtra("isOnlyRead", true);
				startActivity(couponIntent);
			}
			break;
		// 设置
		case R.id.setting_tv:
			// Settings opens without a login check, unlike the entries above.
			openActivity(SettingActivity.class, false);
			break;
		case R.id.share_tv:
			// Sharing also opens without a login check.
			openActivity(ShareAcitvity.class, false);
			break;

		default:
			break;
		}
	}

	private void showPhotoDialog() {
		Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View view = mInflater.inflate(R.layout.dialog_choose_photo, null);
		Button choosePhotoButton = (Button) view.findViewById(R.id.choose_pic_btn);
		Button takePhotoButton = (Button) view.findViewById(R.id.take_pic_btn);
		Button cancelButton = (Button) view.findViewById(R.id.cancel_dialog_btn);
		// One listener object serves all three buttons and is given the dialog.
		ProfilePhotoDialogClickListener listener = new ProfilePhotoDialogClickListener(this, dialog);
		takePhotoButton.setOnClickListener(listener);
		choosePhotoButton.setOnClickListener(listener);
		cancelButton.setOnClickListener(listener);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// 获得window窗口的属性
		Window window = dialog.getWindow();
		// 设置窗口动画
		window.setWindowAnimations(R.style.bottom_anim);
		// 获得窗口属性
		WindowManager.LayoutParams lp = window.getAttributes();
		// 设置窗口高度为包裹内容
		lp.x = 0;
		// The window's y offset is set to the full display height, with x 0 and full width.
		lp.y = getWindowManager().getDefaultDisplay().getHeight();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// 将属性设置给窗口
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * 拍照
	 */
	public void takePhoto() {
		// The camera app is told to write the full photo to tempImagePath instead of returning it
		// in the intent.
		Uri imageUriFromCamera = Uri.fromFile(new File(tempImagePath));
		Intent takePictureFromCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		takePictureFromCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
		// Request code 2 is matched in onActivityResult.
		startActivityForResult(takePictureFromCameraIntent, 2);
	}

	/**
	 * 从相册选择照片
	 */
	public void pickPhoto() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");
		// Request code 1 is matched in onActivityResult.
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results fall through with nothing done.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 相册选择result
			case 1:
				// The picked Uri is turned into a file path; only an existing file goes on to
				// cropping.
				Uri originalUri = data.getData();
				if (originalUri != null) {
					File file = AssetUtil.getFileFromUri(this, originalUri);
					if (file != null && file.exists()) {
						cropImage(file.getAbsolutePath());
					}
				}
				break;
			// 拍照result
			case 2:
				File file = new File(tempImagePath);
				// Only a file that exists, such as one the camera wrote, goes on to cropping.
				if (file != null && file.exists()) {
					cropImage(file.getAbsolutePath());
				}
				break;
			// 裁剪照片result
			case 3:
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						// The cropper returns its path under the same key cropImage uses to send
						// it.
						String picPath = extras.getString("KEY_PIC_PATH");
						if (!TextUtils.isEmpty(picPath)) {
							BitmapFactory.Options options = new BitmapFactory.Options();
							Bitmap bitmap = BitmapFactory.decodeFile(picPath, options);
							uploadHeadImage(bitmap);
						}
					}
				}
				break;
			default:
				break;
			}

		}
	}

	/**
	 * 裁剪图片
	 * 
	 * @param picPath
	 *            图片地址
	 */
	private void cropImage(String picPath) {
		if (!TextUtils.isEmpty(picPath)) {
			Intent intent = new Intent(this, CropImageActivity.class);
			intent.putExtra("KEY_PIC_PATH", picPath);
			startActivityForResult(intent, 3);
		}
	}

	/**
	 * 上传头像
	 */
	private void uploadHeadImage(Bitmap sourceBitmap) {
		// 保存裁剪后图片，开始上传头像
		int height = sourceBitmap.getHeight();
		int width = sourceBitmap.getWidth();
		// Integer division: a 900x600 image gives 3 and 2, so scale 3 and a 300x200 result;
		// 250x200 gives 0, raised to 1 below, and stays as is.
		int scale = (height / 300 > width / 300) ? height / 300 : width / 300;
		scale = scale > 1 ? scale : 1;
		Bitmap copyBitmap = Bitmap.createScaledBitmap(sourceBitmap, width / scale, height / scale, true);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 does not change the output.
		copyBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] imgByteArray = baos.toByteArray();
		if (copyBitmap != null) {
			// Recycled once the bytes are taken, since only the encoded bytes are sent.
			copyBitmap.recycle();
		}
		// Base64.DEFAULT wraps the output with line breaks every 76 characters.
		String imgBase64 = Base64.encodeToString(imgByteArray, Base64.DEFAULT);
		// Closed by onErrorResponse on a network failure.
		DialogUtils.showProgress(this, "正在上传头像，请稍等...");
		SchomeApi.updateUserInfo("HeadUrl", imgBase64, new HeadImageResponseListener(this), this);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtils.dismissProgress();
		showToast(R.string.net_error);
	}

	// event触发
	public void onEvent(MessageEvent event) {
		// 刷新unreadbadge
		refreshUnreadBadge();
	}

	// 未读消息数
	private void refreshUnreadBadge() {
		// The stored count defaults to 0; zero or less hides the badge with GONE, and any positive
		// count is shown.
		int unViewCount = PrefUtils.getInt(getApplicationContext(), "KEY_NO_VIEW_COUNT", 0);
		if (unViewCount > 0) {
			messageBadge.setBadgeCount(unViewCount);
			messageBadge.setVisibility(View.VISIBLE);
		} else {
			messageBadge.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering here stops events reaching an activity that is being destroyed.
		EventBus.getDefault().unregister(this);
	}
}
