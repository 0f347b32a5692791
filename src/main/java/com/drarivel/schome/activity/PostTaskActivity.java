/*
 * Implements the screen for posting a paid task: the user picks a subject through a three-level
 * popup list, picks score, reward and validity from a shared option popup, and records a voice
 * clip before submitting. loadOptionLists builds the option string lists from App.getCommonInfo(),
 * and ChoiceAdapter swaps between them by tab index while keeping one selected position per tab.
 * The summary text views are filled from ChoiceAdapter.getDisplayText, and submitTask later reads
 * those same texts back, strips their unit suffix and sends them with the Base64-style encoded
 * voice through SchomeApi.publishTask. Recording and playback share voicePath, recordStartTime and
 * recordStopTime, and playback state is tracked in playState.
 */
package com.drarivel.schome.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.PaintDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.App;
import com.drarivel.schome.support.ApiConfig;
import com.drarivel.schome.entity.AvgScoreEntity;
import com.drarivel.schome.entity.CommonInfoEntity;
import com.drarivel.schome.entity.RewardEntity;
import com.drarivel.schome.entity.TeachClassEntity;
import com.drarivel.schome.entity.ValidDaysEntity;
import com.drarivel.schome.utils.AssetUtil;
import com.drarivel.schome.utils.DensityUtils;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.EncodeUtils;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.MathUtils;
import com.drarivel.schome.utils.VoiceRecorder;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ItemComparator;
import com.drarivel.schome.widget.ViewHolder;
import com.drarivel.schome.widget.VoicePopUpWindow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 发布接单
 */
public class PostTaskActivity extends BaseActivity implements
		Response.ErrorListener {
	/**
	 * Drives the single option list shown in choicePopup; the same adapter serves every tab, and
	 * setTab swaps dataList so the list shows that tab's options.
	 */
	class ChoiceAdapter extends BaseListAdapter<String> {
		final PostTaskActivity activity = PostTaskActivity.this;
		/**
		 * Index of the tab currently shown; it selects both the data list and the slot in
		 * selectedPositions that convert and saveSelection use.
		 */
		int currentTab = 0;
		// 选择的列表选项下标
		public SparseArray<Integer> selectedPositions = new SparseArray<Integer>();

		/**
		 * Keys 0 to 4 are appended in ascending order, one per TAB_ constant, each starting at -1
		 * meaning no choice yet; saveSelection relies on this order.
		 */
		public ChoiceAdapter(Context context, List<String> e, int layoutId) {
			super(context, e, layoutId);
			// 初始化
			selectedPositions.append(0, -1);
			selectedPositions.append(1, -1);
			selectedPositions.append(2, -1);
			selectedPositions.append(3, -1);
			selectedPositions.append(4, -1);
		}

		@Override
		public void convert(final ViewHolder vh, String e,
				final int position) {
			RadioButton rb = vh
					.getView(R.id.item_choosed_rb);
			final EditText et = vh.getView(R.id.custom_num_et);
			TextView tv = vh.getView(R.id.custom_unit_tv);
			// The CUSTOM_INPUT row hides the radio text and shows an input box with a unit label
			// instead of a fixed option.
			if (e.equals(CUSTOM_INPUT)) {
				rb.setText("");
				et.setVisibility(View.VISIBLE);
				tv.setVisibility(View.VISIBLE);
				// convert runs again on every notifyDataSetChanged; the tag marks an EditText that
				// already has its watcher, so each one gets a single watcher writing customInput.
				if (et.getTag() == null) {
					et.setTag(CUSTOM_INPUT);
					et.addTextChangedListener(new TextChangeWatcher());
				}
				et.requestFocus();

				// The unit label and the length limit depend on the tab: reward input takes at
				// most 4 characters with "元", day input at most 2 with "天".
				if (currentTab == TAB_REWARD) {
					tv.setText("元");
					et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
				} else if (currentTab == TAB_DATE) {
					tv.setText("天");
					et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
				}

				// 获取上次输入记录
				if (!TextUtils.isEmpty(customInput)) {
					et.setText(customInput);
				} else {
					et.setText("");
				}
				// Puts the caret after any restored text.
				et.setSelection(et.getText().toString().length());

			} else {
				rb.setText(e);
				et.setVisibility(View.INVISIBLE);
				tv.setVisibility(View.INVISIBLE);
			}


			// A row is checked only when this tab has a saved choice and it equals the row's
			// position; with -1 every row is unchecked.
			if (-1 == selectedPositions.get(currentTab)) {
				rb.setChecked(false);
			} else {
				if (position == selectedPositions.get(currentTab)) {
					rb.setChecked(true);
				} else {
					rb.setChecked(false);
				}
			}

			// Each bind attaches a new listener carrying this adapter and the row position, so a
			// click reports the position of the row as currently shown.
			vh.getConvertView().setOnClickListener(new PostTaskOptionClickListener(this, position));

		}

		/**
		 * Tabs other than the five constants leave dataList unchanged but still refresh the list.
		 */
		public void setTab(int tabIndex) {
			currentTab = tabIndex;
			switch (tabIndex) {
			case TAB_SUBJECT:
				dataList = subjectList;
				break;
			case TAB_SUBJECT_DETAIL:
				dataList = subjectDetailList;
				break;
			case TAB_SCORE:
				dataList = scoreList;
				break;
			case TAB_REWARD:
				dataList = rewardList;
				break;
			case TAB_DATE:
				dataList = validDayList;
				break;
			default:
				break;
			}
			notifyDataSetChanged();
		}

		/**
		 * setValueAt takes an index, not a key; because the constructor appended keys 0 to 4 in
		 * order, index equals key, so tab 3 (reward) writes slot 3.
		 */
		public void saveSelection(int position) {
			selectedPositions.setValueAt(currentTab, position);
			notifyDataSetChanged();
		}

		/** 获取用于显示的文字 */
		public String getDisplayText(int tabIndex) {
			List<String> list = null;
			switch (tabIndex) {
			case TAB_SUBJECT:
				list = subjectList;
				break;
			case TAB_SUBJECT_DETAIL:
				list = subjectDetailList;
				break;
			case TAB_SCORE:
				list = scoreList;
				break;
			case TAB_REWARD:
				list = rewardList;
				break;
			case TAB_DATE:
				list = validDayList;
				break;
			default:
				break;
			}

			// Returns "" when nothing is chosen for the tab; otherwise returns the chosen list
			// text, except that the custom row of reward and date shows the stored custom number
			// with its unit instead.
			if (-1 == selectedPositions.get(tabIndex)) {
				return "";
			} else {
				if (tabIndex == TAB_REWARD) {
					// The custom entry is always the last item of rewardList, because
					// loadOptionLists appends CUSTOM_INPUT after the sorted rewards; choosing it
					// shows customReward rather than the list text.
					if (selectedPositions.get(tabIndex) == list.size() - 1) {
						// customReward starts at -1, so choosing the custom row before a value is
						// stored shows an empty summary and validateInput then reports the reward
						// as missing.
						if (customReward <= 0) {
							return "";
						}
						return customReward + "元";
					} else {
						return list.get(selectedPositions.get(tabIndex));
					}

				} else if (tabIndex == TAB_DATE) {
					// Same rule as the reward branch: with customDays 7 the summary reads "7天",
					// with -1 or 0 it is empty.
					if (selectedPositions.get(tabIndex) == list.size() - 1) {
						if (customDays <= 0) {
							return "";
						}
						return customDays + "天";
					} else {
						return list.get(selectedPositions.get(tabIndex));
					}
				} else {
					return list.get(selectedPositions.get(tabIndex));
				}

			}
		}
	}

	/**
	 * Adapter for one column of the subject popup; subjectType is the column level (0, 1 or 2)
	 * given at construction, and selectedIndex is the highlighted row, -1 for none.
	 */
	class SubjectAdapter extends BaseListAdapter<TeachClassEntity> {
		private int subjectType = 0;
		private int selectedIndex = -1;

		public SubjectAdapter(Context context, List<TeachClassEntity> e,
				int layoutId, int subjectType) {
			super(context, e, layoutId);
			this.subjectType = subjectType;
		}

		@Override
		public void convert(ViewHolder vh, TeachClassEntity e, int position) {
			LinearLayout subjectLayout = vh
					.getView(R.id.subject_ll);
			TextView subjectText = vh.getView(R.id.subject_tv);
			subjectText.setText(e.TeachClassName);
			// The selected row gets the main_red background with white text; all others are reset,
			// which matters because recycled row views keep their old colours.
			if (selectedIndex == position) {
				subjectLayout.setBackgroundColor(getResources().getColor(
						R.color.main_red));
				subjectText.setTextColor(Color.WHITE);
			} else {
				subjectLayout.setBackgroundColor(Color.TRANSPARENT);
				subjectText.setTextColor(Color.BLACK);
			}
		}

		public int getSelectedIndex() {
			return selectedIndex;
		}

		/**
		 * Only stores the index; the caller has to refresh the adapter for the highlight to move.
		 */
		public void setSelectedIndex(int selectedIndex) {
			this.selectedIndex = selectedIndex;
		}

		public int getSubjectType() {
			return subjectType;
		}

	}

	/**
	 * Copies every edit of the custom input box into customInput, so the value outlives the row
	 * views that convert recreates.
	 */
	class TextChangeWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
                  customInput = s.toString();
		}

	}

	/**
	 * Runs on the Timer's thread every 200 ms while recording, pushing the elapsed seconds and
	 * current recorder amplitude to the recording popup.
	 */
	class RecordTimerTask extends TimerTask {
		@Override
		public void run() {
			int amplitude = voiceRecorder.getAmplitude();
			recordStopTime = System.currentTimeMillis();
			// Integer division truncates, so 2650 ms since the start shows as 2 seconds.
			int voiceSecond = (int) ((recordStopTime - recordStartTime) / 1000);
			voicePopup.setRecordSeconds(voiceSecond);
			voicePopup.setVolumeLevel(amplitude);

		}
	}

	private RelativeLayout titleBar; // 标题栏

	private ImageButton backButton; // 后退按钮

	private TextView okText; // 完成按钮

	private LinearLayout subjectLayout; // 科目布局

	TextView subjectText; // 科目文本

	private LinearLayout scoreLayout; // 分数布局

	private TextView scoreText; // 分数文本

	private LinearLayout rewardLayout; // 赏金布局

	private TextView rewardText; // 赏金文本

	private LinearLayout dateLayout; // 有效期布局

	private TextView dateText; // 有效期文本

	private ImageButton recordButton; // 录音按钮

	private LinearLayout playLayout; // 播放布局

	private ImageView playIcon; // 播放图标

	private TextView voiceLengthText; // 音频长度文本
	
    private View titleDivider;              //分隔线

	LinearLayout dimLayout; // 覆盖层

	private View selectedTopDimView; // 被选项与覆盖层之间的空白

	private View selectedDimView; // 被选项左上角的空白

	PopupWindow choicePopup; // 选项列表弹出框

	PopupWindow subjectPopup; // 科目列表弹出框

	private Animation dimAnimation; // 覆盖层动画

	AnimationDrawable voiceAnimation; // 播放动画

        private List<String> subjectDetailList;           //科目细节列表
	
	private long recordStartTime; // 开始录音时间戳

	private long recordStopTime; // 停止录音时间戳

	private MediaPlayer mediaPlayer; // 语音播放对象

	private String voicePath; // 录音文件所在路径

	private final String tempVoiceFileName = "temp_voice.amr"; // 临时录音文件名

	private List<String> subjectList; // 科目列表

	private List<String> scoreList; // 分数列表

	private List<String> rewardList; // 赏金列表

	private List<String> validDayList; // 有效期列表

	private VoiceRecorder voiceRecorder; // 声音录制器

	private Timer recordTimer; // 临时录制定时器

	private VoicePopUpWindow voicePopup; // 录音对话框

	/**
	 * 2 means idle and 1 means playing; onClick uses it to choose between playVoice and stopVoice.
	 */
	private int playState = 2; // 播放状态

	ChoiceAdapter choiceAdapter;

	SubjectAdapter subjectAdapter;

	/**
	 * These values double as keys into ChoiceAdapter.selectedPositions and as cases in setTab and
	 * getDisplayText, so they must stay within 0 to 4.
	 */
	final static int TAB_SUBJECT_DETAIL = 1; // 科目具体

	final static int TAB_SCORE = 2; // 分数

	final static int TAB_DATE = 4; // 有效期

	final static int TAB_REWARD = 3; // 赏金

	final static int TAB_SUBJECT = 0; // 科目大类

	private long pendingTime = -1;

	/**
	 * The 180dp value computed in initChoicePopup, also used as the size subtracted from
	 * screenWidth when placing choicePopup.
	 */
	private int popupHeight;

	Handler handler = new Handler();
	
	private static final String CUSTOM_INPUT = "CUSTOM_INPUT"; //自定义

	// 用户自定义赏金，未设置时为-1
	int customReward = -1;
	
	// 用户自定义有效期，未设置时为-1
	int customDays = -1;
	
	// 存储输入浮栏的中文本
	String customInput = "";

	/**
	 * Order matters: views must be bound and lists loaded before initChoicePopup, whose
	 * refreshSummary writes to the summary text views through the new adapter.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_post_task);

		bindViews();

		loadOptionLists();

		initChoicePopup();

		checkProfileSet();
	}

	/**
	 * 如果没有设置用户信息，弹出提示对话框
	 */
	private void checkProfileSet() {
		// When the current user has no name, a confirm dialog is shown whose listener gets this
		// activity; cancelling passes no listener.
		if (TextUtils.isEmpty(App.getCurrentUser().getName())) {
			DialogUtils.showConfirmDialog(PostTaskActivity.this,
					getString(R.string.go_set_profile),
					new PostTaskMyInfoDialogListener(this), null);
		}

	}

	/**
	 * 初始化选项列表弹出框
	 */
	private void initChoicePopup() {
		View choiceView = LayoutInflater.from(this).inflate(
				R.layout.popup_post_task_choosed, null);

		ListView choiceList = (ListView) choiceView
				.findViewById(R.id.popup_lv);
		// Created with no data; setTab assigns the real list when the popup is opened.
		choiceAdapter = new ChoiceAdapter(PostTaskActivity.this, null,
				R.layout.list_item_post_task_choosed);
		choiceList.setAdapter(choiceAdapter);

		refreshSummary();

		// 设置列表弹出框
		popupHeight = DensityUtils.dp2px(PostTaskActivity.this, 180);
		// Built once here and reused for every score, reward and date tab.
		choicePopup = DialogUtils.createPopupWindow(this, choiceView,
				popupHeight, LinearLayout.LayoutParams.MATCH_PARENT);
		choicePopup
				.setAnimationStyle(R.style.post_task_popup_anim);
		// The dismiss listener receives this activity so it can act on the screen once the popup
		// closes.
		choicePopup.setOnDismissListener(new PostTaskDismissListener(this));

		voicePopup = new VoicePopUpWindow(this);
	}

	/** 刷新概览文本 */
	protected void refreshSummary() {
		scoreText.setText(choiceAdapter.getDisplayText(TAB_SCORE));
		rewardText.setText(choiceAdapter.getDisplayText(TAB_REWARD));
		dateText.setText(choiceAdapter.getDisplayText(TAB_DATE));
	}

	/** 显示列表弹出框 */
	private void showChoicePopup(int tabIndex) {
		dimLayout.setVisibility(View.VISIBLE);

		choiceAdapter.setTab(tabIndex);

		// Anchored below the title bar with an x offset of screenWidth minus the 180dp value;
		// setTab runs first so the list already holds the right options when it appears.
		choicePopup
				.showAsDropDown(titleBar, screenWidth - popupHeight, 0);
	}

	/** 绑定视图 */
	private void bindViews() {
		titleBar = (RelativeLayout) findViewById(R.id.title_bar_rl);
		backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		okText = (TextView) findViewById(R.id.ok_tv);
		subjectLayout = (LinearLayout) findViewById(R.id.choose_subject_ll);
		subjectText = (TextView) findViewById(R.id.choosed_subject_tv);
		scoreLayout = (LinearLayout) findViewById(R.id.choose_score_ll);
		scoreText = (TextView) findViewById(R.id.choosed_score_tv);
		rewardLayout = (LinearLayout) findViewById(R.id.choose_reward_ll);
		rewardText = (TextView) findViewById(R.id.choosed_reward_tv);
		dateLayout = (LinearLayout) findViewById(R.id.choose_date_ll);
		dateText = (TextView) findViewById(R.id.choosed_date_tv);
		recordButton = (ImageButton) findViewById(R.id.record_voice_imgBtn);
		playLayout = (LinearLayout) findViewById(R.id.play_voice_ll);
		playIcon = (ImageView) findViewById(R.id.play_voice_iv);
		voiceLengthText = (TextView) findViewById(R.id.voice_length_tv);
		dimLayout = (LinearLayout) findViewById(R.id.dim_ll);
		selectedTopDimView = findViewById(R.id.selected_top_dim_view);
		selectedDimView = findViewById(R.id.selected_dim_view);
		titleDivider=findViewById(R.id.title_bar_divider);

		subjectLayout.setOnClickListener(this);
		scoreLayout.setOnClickListener(this);
		rewardLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		okText.setOnClickListener(this);
		playLayout.setOnClickListener(this);
		recordButton.setOnTouchListener(new PostTaskTouchListener(this));
	}

	@Override
	public void onClick(View view) {
		// Dispatches clicks for every view registered in bindViews.
		switch (view.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		case R.id.play_voice_ll:
			// Toggles playback: idle starts it, any other state stops it.
			if (playState == 2) {
				playVoice();
			} else {
				stopVoice();
			}
			break;
		case R.id.ok_tv:
			// Validation runs first and shows its own dialog; canSubmit is only asked once every
			// field is filled.
			if (validateInput() && canSubmit()) {
				submitTask();
			}
			break;
		case R.id.choose_subject_ll:
			showSubjectPopup();
			break;
		case R.id.choose_score_ll:
			resetSelection();
			scoreLayout.setSelected(true);
            titleDivider.setVisibility(View.GONE);
			// The gap above the dim overlay is sized so the chosen row stays uncovered: 48dp plus
			// 2px for score, 96dp plus 3px for reward, 144dp plus 4px for date.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) selectedTopDimView.getLayoutParams();
			lp.height = DensityUtils.dp2px(PostTaskActivity.this, 48) + 2;
			selectedTopDimView.setLayoutParams(lp);

			showChoicePopup(TAB_SCORE);
			startDimAnimation();
			break;
		case R.id.choose_reward_ll:
			resetSelection();
			rewardLayout.setSelected(true);
            titleDivider.setVisibility(View.GONE);
			LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) selectedTopDimView.getLayoutParams();
			lp1.height = DensityUtils.dp2px(PostTaskActivity.this, 96) + 3;
			selectedTopDimView.setLayoutParams(lp1);

			showChoicePopup(TAB_REWARD);
			startDimAnimation();
			break;
		case R.id.choose_date_ll:
			resetSelection();
			dateLayout.setSelected(true);
            titleDivider.setVisibility(View.GONE);
			LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) selectedTopDimView.getLayoutParams();
			lp2.height = DensityUtils.dp2px(PostTaskActivity.this, 144) + 4;
			selectedTopDimView.setLayoutParams(lp2);

			showChoicePopup(TAB_DATE);
			startDimAnimation();
			break;
		default:
			break;
		}
	}

	/**
	 * 执行动画
	 */
	private void startDimAnimation() {
		// The animation is loaded once and reused on later openings.
		if (dimAnimation == null) {
			dimAnimation = AnimationUtils.loadAnimation(PostTaskActivity.this,
					R.anim.post_task_item);
		}
		dimLayout.startAnimation(dimAnimation);
	}

	/**
	 * 重置选项状态
	 */
	final void resetSelection() {
        // Restores the title divider, hides the overlay and clears the selected look of every
        // option row before a new one is marked.
        titleDivider.setVisibility(View.VISIBLE);
		dimLayout.setVisibility(View.INVISIBLE);
		subjectLayout.setSelected(false);
		scoreLayout.setSelected(false);
		rewardLayout.setSelected(false);
		dateLayout.setSelected(false);
	}

	/**
	 * 播放录音
	 */
	public void playVoice() {
		// A fresh MediaPlayer is made for each play; any earlier one is reset and released first
		// so two players never hold the audio at once.
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}

		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}

		FileInputStream fis = null;
		try {
			// If voicePath is null, creating the File throws and the generic catch leaves
			// playState at 2.
			File file = new File(voicePath);
			fis = new FileInputStream(file);

			mediaPlayer.setDataSource(fis.getFD());
			mediaPlayer.prepare();
			mediaPlayer.start();

			mediaPlayer
					.setOnCompletionListener(new PostTaskCompletionListener(this));

			// Set only after start succeeds; every catch branch forces the idle state.
			playState = 1;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			playState = 2;
		} catch (SecurityException e) {
			e.printStackTrace();
			playState = 2;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			playState = 2;
		} catch (IOException e) {
			e.printStackTrace();
			playState = 2;
		} catch (Exception e) {
			playState = 2;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// The play animation starts only after a successful start.
		if (playState == 1) {
			playIcon.setImageResource(R.drawable.voice_play);
			voiceAnimation = (AnimationDrawable) playIcon.getDrawable();
			voiceAnimation.start();
		}
	}

	/**
	 * 停止播放
	 */
	public void stopVoice() {
		// Safe to call with no player or animation; it always ends in the idle icon and playState
		// 2, which onDestroy relies on.
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}

		if (voiceAnimation != null) {
			voiceAnimation.stop();
		}

		playIcon.setImageResource(R.drawable.ic_record_left3);
		playState = 2;
	}

	/**
	 * 提交打赏任务
	 */
	private void submitTask() {

		// Reads the whole recorded file and encodes it into a string for the request; a missing
		// file leaves amrVoiceStr null, and then no request is sent.
		String amrVoiceStr = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(voicePath);
			byte[] voiceBytes = AssetUtil.readBytes(fis);
			amrVoiceStr = EncodeUtils.encode(voiceBytes);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// The subject id comes from the third-level adapter, whose selected index is set from the
		// subject popup.
		long teachClassID = subjectAdapter
				.getItem(subjectAdapter.getSelectedIndex()).Id;
		// Float division keeps fractions: a 4250 ms recording is sent as 4.25 seconds; a negative
		// value is only logged.
		float voiceSecond = (float) (recordStopTime - recordStartTime) / 1000;
		if (voiceSecond < 0) {
			LogUtils.log("wrong !!!!!!!!!!mRecordStopTime: " + recordStopTime
					+ "  ,mRecordStartTime:" + recordStartTime + " voiceSecond:"
					+ voiceSecond);
		}

		String validDay = dateText.getText().toString();
		// Works because getDisplayText always ends the value with a one-character unit: "15天"
		// becomes "15" and "20元" becomes "20".
		validDay = validDay.substring(0, validDay.length() - 1); // 去掉"天"
		String reward = rewardText.getText().toString();
		reward = reward.substring(0, reward.length() - 1); // 去掉"元"

		// With no encoded voice the progress dialog is not shown and nothing is sent; errors come
		// back to onErrorResponse.
		if (!TextUtils.isEmpty(amrVoiceStr)) {
			DialogUtils.showProgress(PostTaskActivity.this,
					R.string.please_wait);

			SchomeApi.publishTask(reward, teachClassID, validDay, scoreText
					.getText().toString(), amrVoiceStr, voiceSecond,
                                              new PostTaskResponseListener(this), this);
		}
	}

	/**
	 * 验证输入
	 */
	private boolean validateInput() {
		// Checks fields in screen order and reports only the first empty one: with score and
		// reward both empty, only the score is named in the dialog.
		String errorTip = "";
		if (TextUtils.isEmpty(subjectText.getText().toString())) {
			errorTip = getString(R.string.stu_subject);
		} else if (TextUtils.isEmpty(scoreText.getText().toString())) {
			errorTip = getString(R.string.stu_score);
		} else if (TextUtils.isEmpty(rewardText.getText().toString())) {
			errorTip = getString(R.string.reward);
		} else if (TextUtils.isEmpty(dateText.getText().toString())) {
			errorTip = getString(R.string.task_expiry_date);
		} else if (TextUtils.isEmpty(voicePath)) {
			errorTip = getString(R.string.target_voice);
		}

		if (TextUtils.isEmpty(errorTip)) {
			return true;
		} else {
			DialogUtils.showMessageDialog(PostTaskActivity.this, formatString(
					R.string.not_choosed_alert, new Object[] { errorTip }));
			return false;
		}
	}

	/**
	 * 加载选项列表
	 */
	private void loadOptionLists() {
		// The recorder is created here because this runs once from onCreate before any recording
		// can start.
		voiceRecorder = new VoiceRecorder();

		CommonInfoEntity ce = App.getCommonInfo();

		// 分数
		ItemComparator comparator = new ItemComparator();
		// Each entity list is sorted with ItemComparator before its text is taken, so list
		// positions follow that sort order.
		scoreList = new ArrayList<String>();
		List<AvgScoreEntity> scoreEntityList = ce.getAvgScoreList();
		Collections.sort(scoreEntityList, comparator);
		for (int i = 0; i < scoreEntityList.size(); i++) {
			scoreList.add(scoreEntityList.get(i).getScore());
		}

		// 赏金
		rewardList = new ArrayList<String>();
		List<RewardEntity> rewardEntityList = ce.getRewardList();
		Collections.sort(rewardEntityList, comparator);
		for (int i = 0; i < rewardEntityList.size(); i++) {
			// Reward and day options carry their unit suffix, which getDisplayText returns
			// unchanged and submitTask later strips.
			rewardList.add(rewardEntityList.get(i).getReward() + "元");
		}
		// The custom entry is appended after sorting so it is always the last item, the index
		// getDisplayText compares against; with two rewards it sits at index 2.
		rewardList.add(CUSTOM_INPUT);

		// 有效期
		validDayList = new ArrayList<String>();
		List<ValidDaysEntity> validDaysEntityList = ce.getValidDaysList();
		Collections.sort(validDaysEntityList, comparator);
		for (int i = 0; i < validDaysEntityList.size(); i++) {
			validDayList.add(validDaysEntityList.get(i).getValidDays() + "天");
		}
        validDayList.add(CUSTOM_INPUT);
	}

	/**
	 * 开始录音
	 */
	synchronized final void startRecording() {
		// The popup is reset and shown before recording starts so its counters begin from zero.
		voicePopup.resetView();

		voicePopup.showAt(recordButton);

		voiceRecorder
				.startRecord(ApiConfig.voiceDir, tempVoiceFileName);

		recordStartTime = System.currentTimeMillis();
		voicePath = ApiConfig.voiceDir + "/"
				+ tempVoiceFileName;

		recordTimer = new Timer();
		// First tick runs at once, then every 200 ms until stopRecording or onDestroy cancels the
		// timer.
		recordTimer.schedule(new RecordTimerTask(), 0, 200);
	}

	/**
	 * 结束录音
	 */
	synchronized final void stopRecording() {
		// Stops the recorder before the timer so no further ticks update a popup that is about to
		// close.
		voiceRecorder.stopRecord();

		if (recordTimer != null) {
			recordTimer.cancel();
			recordTimer = null;
		}

		if (voicePopup.isPopupShowing()) {
			voicePopup.dismissPopup();
		}

		// The stop time is taken again here, replacing the last value written by the timer task.
		recordStopTime = System.currentTimeMillis();
		long timeLength = recordStopTime - recordStartTime;
		// Clips shorter than 3 seconds are discarded by clearing voicePath, so validateInput
		// reports the voice as missing.
		if (timeLength < 3000) {
			showToast(R.string.record_time_too_short);
			voicePath = null;
		} else {
			// Shown in seconds rounded to two decimals: 4567 ms becomes 4.57".
			float timeLengthFloat = MathUtils.round((float) timeLength
					/ DateUtils.SECOND_IN_MILLIS, 2).floatValue();
			voiceLengthText.setText(Float.toString(timeLengthFloat) + "\"");
			playLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Stops any recording, cancels the timer and releases the player so nothing keeps running
		// after the screen is gone.
		voiceRecorder.stopRecord();
		if (recordTimer != null) {
			recordTimer.cancel();
			recordTimer = null;
		}
		stopVoice();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Closes the progress dialog opened by submitTask before showing the network error.
		DialogUtils.dismissProgress();
		showToast(R.string.net_error);
	}

	/**
	 * 显示科目列表弹出框
	 */
	private void showSubjectPopup() {
		final ListView level0View;
		final ListView level1View;
		final ListView level2View;
		final View level1Divider;
		// The popup, its three lists and their adapters are built only on first use; later calls
		// just show it again.
		if (subjectPopup == null) {
			// 邦定视图
			View subjectView = LayoutInflater.from(PostTaskActivity.this)
					.inflate(R.layout.popup_choose_subject, null);
			subjectPopup = new PopupWindow(subjectView,
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			subjectPopup.setFocusable(true);
			subjectPopup.setOutsideTouchable(true);
			subjectPopup.setBackgroundDrawable(new PaintDrawable());

			level0View = (ListView) subjectView.findViewById(R.id.first_lv);
			subjectView.findViewById(R.id.first_line);
			level1View = (ListView) subjectView.findViewById(R.id.second_lv);
			level1Divider = subjectView.findViewById(R.id.second_line);
			level2View = (ListView) subjectView.findViewById(R.id.third_lv);

			// 获取后台数据
			CommonInfoEntity ce = App.getCommonInfo();
			// Only the first column gets data here; the other two start empty.
			List<TeachClassEntity> level0List = ce.getTeachClassList();
			Collections.sort(level0List, new ItemComparator());

			// 初始化适配器
			final SubjectAdapter level0Adapter = new SubjectAdapter(PostTaskActivity.this,
					level0List, R.layout.list_item_choose_subject, 0);
			final SubjectAdapter level1Adapter = new SubjectAdapter(PostTaskActivity.this,
					null, R.layout.list_item_choose_subject, 1);
			// The third-level adapter is kept in a field because submitTask reads the chosen
			// subject id from it.
			subjectAdapter = new SubjectAdapter(PostTaskActivity.this, null,
					R.layout.list_item_choose_subject, 2);

			// 设置数据适配器
			level0View.setAdapter(level0Adapter);
			level1View.setAdapter(level1Adapter);
			level2View.setAdapter(subjectAdapter);

			// One listener serves all three columns, holding the second-level adapter and divider
			// so it can fill and show the next level.
			PostTaskItemClickListener itemClickListener = new PostTaskItemClickListener(this, level1Adapter, level1Divider);

			if (subjectPopup.isShowing()) {
				return;
			}

			// 选项被点击
			level0View.setOnItemClickListener(itemClickListener);
			level1View.setOnItemClickListener(itemClickListener);
			level2View.setOnItemClickListener(itemClickListener);

			// 动画
			subjectPopup.setAnimationStyle(R.style.choose_subject_popup_anim);

			subjectPopup
					.setOnDismissListener(new PostTaskPopupDismissListener(this, level0Adapter, level1Adapter));
		}

		// Unlike the option tabs, the subject popup needs no gap above the overlay, so its height
		// is set to 0.
		dimLayout.setVisibility(View.VISIBLE);
		subjectText.setSelected(true);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) selectedTopDimView.getLayoutParams();
		lp.height = 0;
		selectedTopDimView.setLayoutParams(lp);
		subjectPopup.showAsDropDown(subjectLayout);
	}
}
