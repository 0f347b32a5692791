/*
 * Shows a pull-to-refresh list of hot teachers filtered by five radio-button tabs, and keeps a
 * separate cached list and next-page counter for each tab. loadData reads the checked tab to pick
 * its list, page and category string. loadTeachers then sends the request with helper listeners
 * that get this activity and the target list. incrementPage advances the matching counter, and
 * finishRefresh stops the spinner. Tapping a row opens the teacher's detail screen, and
 * showCallDialog either confirms a phone call or reports a missing number.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.entity.TeacherEntity;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ConfirmDialog;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class HotListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	StringBuilder distanceBuilder = new StringBuilder();

	private RadioGroup radioGroup;
	private ImageButton backButton;
	PullToRefreshListView pullListView;
	BaseListAdapter<TeacherEntity> teacherAdapter;
	/**
	 * Cached rows per tab; showTeachers displays a non-empty cached list without going back to the
	 * server.
	 */
	private List<TeacherEntity> allTeachers;
	private List<TeacherEntity> primaryTeachers;
	private List<TeacherEntity> middleTeachers;
	private List<TeacherEntity> highTeachers;
	private List<TeacherEntity> artTeachers;

	/**
	 * Each counter holds the next page to request for its tab, and all of them start at 1.
	 */
	private int firstPage = 1;
	private int allPage = firstPage;
	private int primaryPage = firstPage;
	private int middlePage = firstPage;
	private int highPage = firstPage;
	private int artPage = firstPage;
	/**
	 * Mode of the latest loadData call; loadTeachers reads it when sending and incrementPage reads
	 * it afterwards.
	 */
	boolean isRefresh = true;
	
	TextView noDataView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot_teacher);

		// Order matters: initAdapter and initListeners use pullListView and backButton, which
		// exist only after initViews.
		initViews();
		initAdapter();
		initListeners();

		// Starts the initial load through the refresh listener, so initListeners must already have
		// run.
		pullListView.setRefreshing();// 第一次加载数据(默认)
	}

	private void initViews() {
		pullListView = (PullToRefreshListView) findViewById(R.id.hot_teacher_ptr_lv);
		backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		radioGroup = (RadioGroup) findViewById(R.id.rb);
		noDataView = (TextView) findViewById(R.id.no_data_tv);
		noDataView.setVisibility(View.GONE);
	}

	private void initAdapter() {
		allTeachers = new ArrayList<TeacherEntity>();
		primaryTeachers = new ArrayList<TeacherEntity>();
		middleTeachers = new ArrayList<TeacherEntity>();
		highTeachers = new ArrayList<TeacherEntity>();
		artTeachers = new ArrayList<TeacherEntity>();
		// Created without data; rows arrive later through setData.
		teacherAdapter = new HotListTeacherAdapter(this, this, null,
				R.layout.list_item_find_tech);// 不填充数据
		pullListView.setAdapter(teacherAdapter);
		pullListView.setOnItemClickListener(this);
	}

	private void initListeners() {
		backButton.setOnClickListener(this);
		pullListView.setOnRefreshListener(new HotListRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
		// BaseActivity's click handling runs before the back button check.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		default:
			break;
		}
	}

	public void onRadioButtonClicked(View view) {
		switch (view.getId()) {
		case R.id.quanbu_rb:
			showTeachers(allTeachers);
			break;
		case R.id.xiaoxue_rb:
			showTeachers(primaryTeachers);
			break;
		case R.id.chuzhong_rb:
			showTeachers(middleTeachers);
			break;
		case R.id.gaozhong_rb:
			showTeachers(highTeachers);
			break;
		case R.id.yishu_rb:
			showTeachers(artTeachers);
			break;

		default:
			break;
		}
	}

	public void showTeachers(List<TeacherEntity> teachers) {
		// An empty cached list triggers a refresh instead of showing nothing; a non-empty one is
		// shown at once and the no-data view is hidden.
		if (teachers.size() == 0) {
			pullListView.setRefreshing();
		} else {
			pullListView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
			teacherAdapter.setData(teachers);
		}
	}

	private void loadTeachers(List<TeacherEntity> teachers, final int page,
			final String category) {
		// A refresh always asks for page 1 whatever the stored counter holds; otherwise the tab's
		// counter is used, e.g. highPage 3 with isRefresh false requests page 3.
		SchomeApi.getHotTeachers(isRefresh ? 1 : page, 0, category,
				new HotListSuccessListener(this,category,teachers), new HotListErrorListener(this,teachers));
	}

	final void finishRefresh() {
		pullListView.onRefreshComplete();// 已经加载完成
	}

	/**
	 * After a refresh page 1 was fetched, so the counter becomes 2; otherwise it grows by one.
	 * Example: a refresh sets allPage to 2, and a later load-more requests page 2 and leaves
	 * allPage at 3. A category matching no branch changes nothing.
	 */
	final void incrementPage(String category) {
		if (category.equals("")) {
			allPage++;
			if (isRefresh) {
				allPage = 2;
			}
		} else if (category.equals("小学")) {
			primaryPage++;
			if (isRefresh) {
				primaryPage = 2;
			}
		} else if (category.equals("初中")) {
			middlePage++;
			if (isRefresh) {
				middlePage = 2;
			}
		} else if (category.equals("高中")) {
			highPage++;
			if (isRefresh) {
				highPage = 2;
			}
		} else if (category.equals("艺术")) {
			artPage++;
			if (isRefresh) {
				artPage = 2;
			}
		}
	}

	void loadData(boolean isRefresh) {
		// Stored before the request so later steps see the same mode.
		this.isRefresh = isRefresh;
		if (!checkNetwork()) {
			// Without a network the spinner is stopped at once, so the list does not stay in the
			// refreshing state.
			finishRefresh();
			return;
		}

		// If no button is checked, nothing is requested.
		switch (radioGroup.getCheckedRadioButtonId()) {
		case R.id.quanbu_rb:
			loadTeachers(allTeachers, allPage, "");
			break;
		case R.id.xiaoxue_rb:
			loadTeachers(primaryTeachers, primaryPage, "小学");
			break;
		case R.id.chuzhong_rb:
			loadTeachers(middleTeachers, middlePage, "初中");
			break;
		case R.id.gaozhong_rb:
			loadTeachers(highTeachers, highPage, "高中");
			break;
		case R.id.yishu_rb:
			loadTeachers(artTeachers, artPage, "艺术");
			break;

		default:
			break;
		}
	}
	
	public void showCallDialog(String phoneNumber) {
		// A null or empty number shows a type-2 notice dialog instead of the call confirmation.
		if(TextUtils.isEmpty(phoneNumber)){ // 无号码弹框
			ConfirmDialog noNumberDialog = new ConfirmDialog(HotListActivity.this, 2);
			noNumberDialog.setMessage("该用户未设置手机号码");
			noNumberDialog.show();
			return;
		}
		
		ConfirmDialog dialog = new ConfirmDialog(HotListActivity.this, 1);
		dialog.setMessage(getString(R.string.call_phone_confirm) + phoneNumber);
		// The number is handed to the confirm listener, which acts only when the user confirms.
		dialog.setConfirmListener(new CallConfirmClickListener(this, phoneNumber));
		dialog.show();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list has one row before the items and one after them, so items are offset by one:
		// position 1 maps to item 0.
		if (position == 0 || position == teacherAdapter.getCount() + 1) {
			return; // 加载状态不处理
		} else {
			TeacherEntity technician = teacherAdapter.getItem(position - 1);

			Intent intent = new Intent(this, TechDetailActivity.class);
			// The detail screen receives only the teacher code, under this key.
			intent.putExtra("KEY_TEACHER_ID", technician.getTeacherCode());
			startActivity(intent);
		}

	}

	
}
