/*
 * Searches teachers in the chosen city and shows them in a pull-to-refresh list. Two drop-down
 * panels (general sort, teaching type) and a distance button set the order. sortFlags holds the
 * choices: [0] the general sort index, [1] the teaching-type index (0 = any), [2] distance (-1
 * off, 0 on). applyFilter turns them into orderBy and filterSql, then calls loadTeachers(true).
 * loadTeachers passes those strings, the class name and the search key to
 * SchomeApi.searchTeachers, and FindTechResponseListener receives the result. sortState tells
 * which panel is open, so resetSort can close it before navigation or another sort tap.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.TeachTypeEntity;
import com.drarivel.schome.entity.TeacherEntity;
import com.drarivel.schome.event.ClassSelectEvent;
import com.drarivel.schome.utils.ExpandAnimation;
import com.drarivel.schome.utils.PrefUtils;
import com.drarivel.schome.utils.ViewUtils;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ConfirmDialog;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FindTechActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, Response.ErrorListener {

	private ImageView synthesizeIv, teachTypeIv, distanceIv;
	private ImageView filterIv;
	private ImageButton goBackBtn;
	TextView commonSortTv, teachTypeSortTv, distanceSortTv;
	private ExpandAnimation commonSortAnim, teachTypeAnim;
	ListView commonSortLv, teachTypeSortLv;

	TextView noDataTv;

	private int page = 1;
	private TextView headTitleTv;
	PullToRefreshListView listView;
	BaseListAdapter<String> commonSortAdapter, teachTypeSortAdapter;
	List<String> commonSortItems, teachTypeItems;
	private List<TeachTypeEntity> teachTypes;
	View shadowView;

	/**
	 * pageIndex starts at page (1). loadTeachers treats pageSize as the highest page it will
	 * request: once pageIndex passes 100 it shows "no more data" instead.
	 */
	int pageIndex = page, pageSize = 100;
	private String searchText = "", filterSql = "";
	StringBuilder distanceBuilder = new StringBuilder();
	private StringBuilder orderBy = new StringBuilder();
	String city = "";
	int sortState = 0;
	/**
	 * Starts with general sort 0 (no ordering), teaching type 0 (any) and distance off.
	 */
	int[] sortFlags = new int[] { 0, 0, -1 };
	BaseListAdapter<TeacherEntity> teacherAdapter;
	private String teachClassName, searchKey = "";
	boolean pendingRefresh = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_teacher);
		initViews();
		initData();
		listView.setRefreshing();
		EventBus.getDefault().register(this);
	}

	/**
	 * EventBus calls this on the main thread. It reloads the class name from the launch intent and
	 * marks a reload for when the filter screen comes back canceled.
	 */
	public void onEventMainThread(ClassSelectEvent event) {
		teachClassName = nullToEmpty(getIntent().getStringExtra("TeachClassName"));
		pendingRefresh = true;
	}

	private void initViews() {
		headTitleTv = (TextView) findViewById(R.id.head_title_tv);
		synthesizeIv = (ImageView) findViewById(R.id.find_teach_synthesize_iv);
		teachTypeIv = (ImageView) findViewById(R.id.find_teach_type_iv);
		distanceIv = (ImageView) findViewById(R.id.find_teach_distance_iv);
		goBackBtn = (ImageButton) findViewById(R.id.go_back_imgBtn);
		noDataTv = (TextView) findViewById(R.id.no_data_tv);

		filterIv = (ImageView) findViewById(R.id.filter_tech_imgBtn);
		listView = (PullToRefreshListView) findViewById(R.id.find_tech_lv);
		commonSortLv = (ListView) findViewById(R.id.common_sort_lv);
		teachTypeSortLv = (ListView) findViewById(R.id.teach_type_sort_lv);
		// 添加按条件筛选及返回按钮事件
		filterIv.setOnClickListener(this);
		goBackBtn.setOnClickListener(this);

		commonSortTv = (TextView) findViewById(R.id.common_sort_tv);
		commonSortTv.setSelected(true);
		teachTypeSortTv = (TextView) findViewById(R.id.teach_type_sort_tv);
		distanceSortTv = (TextView) findViewById(R.id.distance_sort_tv);
		shadowView = findViewById(R.id.shadow_view);
		shadowView.setOnClickListener(this);

		commonSortLv.setOnItemClickListener(new CommonSortClickListener(this));
		teachTypeSortLv.setOnItemClickListener(new TeachTypeClickListener(this));

		commonSortTv.setOnClickListener(this);
		teachTypeSortTv.setOnClickListener(this);
		distanceSortTv.setOnClickListener(this);

		listView.setOnRefreshListener(new PullRefreshListener(this));
	}

	public void toggleCommonSort() {
		if (commonSortAnim != null) {
			commonSortAnim = null;
		}
		// A new ExpandAnimation over commonSortLv is built on every toggle. The arrow icon's
		// selected state flips to show the panel's direction.
		commonSortAnim = new ExpandAnimation(commonSortLv, 100);
		synthesizeIv.setSelected(!synthesizeIv.isSelected());
		filterIv.startAnimation(commonSortAnim);
		commonSortAnim.setAnimationListener(new CommonSortAnimListener(this));
	}

	public void toggleTeachTypeSort() {
		if (teachTypeAnim != null) {
			teachTypeAnim = null;
		}
		teachTypeIv.setSelected(!teachTypeIv.isSelected());
		teachTypeAnim = new ExpandAnimation(teachTypeSortLv, 100);
		teachTypeSortTv.startAnimation(teachTypeAnim);
		teachTypeAnim.setAnimationListener(new TeachTypeAnimListener(this));
	}

	private void initData() {
		teachClassName = nullToEmpty(getIntent().getStringExtra("TeachClassName"));
		searchKey = nullToEmpty(getIntent().getStringExtra("SEARCH_KEY"));
		if (!"".equals(searchKey)) {
			headTitleTv.setText(R.string.search_hint);
		}

		commonSortItems = new ArrayList<String>();
		commonSortItems.add("综合排序");
		commonSortItems.add("教龄最高");
		commonSortItems.add("评论最好");
		commonSortItems.add("订单最多");
		commonSortItems.add("课次单价低");
		commonSortItems.add("课次单价高");

		commonSortAdapter = new CommonSortAdapter(this, this, commonSortItems,
				R.layout.find_teach_listview_item);
		commonSortLv.setAdapter(commonSortAdapter);

		// Hides the panel by pulling it up by its full content height. Example: rows totalling
		// 300px give topMargin -300.
		float height = ViewUtils.getTotalHeight(commonSortLv);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) commonSortLv
				.getLayoutParams();
		params.topMargin = (int) -height;
		commonSortLv.setLayoutParams(params);

		teachTypeItems = new ArrayList<String>();
		// The fixed first entry sits at index 0, so entry i > 0 maps to teachTypes.get(i - 1), as
		// applyFilter relies on.
		teachTypeItems.add("不限");
		teachTypes = App.getCommonInfo().getTeachType();
		if (teachTypes.size() > 0) {
			for (int i = 0; i < teachTypes.size(); i++) {
				teachTypeItems.add(teachTypes.get(i).getTypeName());
			}
		}

		teachTypeSortAdapter = new TeachTypeSortAdapter(this, this, teachTypeItems,
				R.layout.find_teach_listview_item);
		teachTypeSortLv.setAdapter(teachTypeSortAdapter);
		float teachTypeHeight = ViewUtils.getTotalHeight(teachTypeSortLv);
		LinearLayout.LayoutParams teachTypeParams = (LinearLayout.LayoutParams) teachTypeSortLv
				.getLayoutParams();
		teachTypeParams.topMargin = (int) -teachTypeHeight;
		teachTypeSortLv.setLayoutParams(teachTypeParams);
		city = PrefUtils.getString(this, "PREF_KEY_CHOOOSED_CITY", "南昌");
		// Without any sort chosen, the search is limited to the city saved in preferences, with a
		// default city.
		filterSql = " And City='" + city + "'";
		teacherAdapter = new FindTechTeacherAdapter(this, this, null,
				R.layout.list_item_find_tech);
		listView.setAdapter(teacherAdapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * clear starts again from page 1. A missing network only ends the refresh indicator.
	 */
	void loadTeachers(boolean clear) {
		if (!checkNetwork()) {
			stopRefresh();
			return;
		}
		if (clear) {
			pageIndex = page;
		}
		if (pageIndex > pageSize) {
			showToast(R.string.no_more_data);
			stopRefresh();
			return;
		}
		// filterSql, orderBy and searchKey are URL-encoded; teachClassName is passed as it stands.
		SchomeApi.searchTeachers(pageIndex, Uri.encode(filterSql),
				Uri.encode(orderBy.toString()), teachClassName,
				Uri.encode(searchKey), new FindTechResponseListener(this,
						clear), this);
	}

	public void callPhone(String phonenum) {
		if (TextUtils.isEmpty(phonenum)) {
			ConfirmDialog confirmDialog = new ConfirmDialog(this, 2);
			confirmDialog.setMessage("该用户未设置手机号码");
			confirmDialog.show();
		} else {
			ConfirmDialog confirmDialog = new ConfirmDialog(this, 1);
			confirmDialog.setMessage(getString(R.string.call_phone_confirm) + phonenum);
			confirmDialog.setOnConfirmListener(new CallConfirmListener(this, phonenum));
			confirmDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		// Passes both the class name from the launch intent and the one currently chosen. An open
		// panel is closed first, and the result returns through onActivityResult with request code
		// 100.
		case R.id.filter_tech_imgBtn:
			Intent intent = new Intent(this, TechFilterActivity.class);
			intent.putExtra("TeachClassName",
					nullToEmpty(getIntent().getStringExtra("TeachClassName")));
			intent.putExtra("SelectTeachClassName", teachClassName);
			resetSort();
			startActivityForResult(intent, 100);
			break;
		case R.id.common_sort_tv:
			// While a panel is open, a tap on any sort header only closes it and returns without
			// calling super.onClick.
			if (sortState != 0) {
				resetSort();
				return;
			}
			toggleCommonSort();
			break;
		case R.id.teach_type_sort_tv:
			if (sortState != 0) {
				resetSort();
				return;
			}
			toggleTeachTypeSort();
			break;
		case R.id.distance_sort_tv:
			if (sortState != 0) {
				resetSort();
				return;
			}
			// Distance turns on and the general sort becomes -1, which applyFilter skips. Example:
			// flags {-1, 2, 0} give orderBy "Distance ASC" and filterSql "and TeacherType=<id of
			// teachTypes.get(1)> And City='<city>'".
			sortFlags[2] = 0;
			distanceSortTv.setSelected(true);
			if (commonSortTv.isSelected()) {
				commonSortTv.setSelected(false);
			}
			if (sortFlags[0] != -1) {
				sortFlags[0] = -1;
			}
			applyFilter();
			break;
		case R.id.shadow_view:
			resetSort();
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * State 1 toggles the general panel closed and state 2 the teaching-type panel; 0 does
	 * nothing. Case 2 falling into default has no effect.
	 */
	public void resetSort() {
		switch (sortState) {
		case 1:
			toggleCommonSort();
			break;
		case 2:
			toggleTeachTypeSort();
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Skips the header at position 0 and the footer one past the last item.
		if (position == 0 || position == teacherAdapter.getCount() + 1) {
			return;
		}
		TeacherEntity teacherEntity = teacherAdapter.getItem(position - 1);
		Intent intent = new Intent(this, TechDetailActivity.class);
		intent.putExtra("KEY_TEACHER_ID", teacherEntity.getTeacherCode());
		resetSort();
		startActivity(intent);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		stopRefresh();
	}

	final void stopRefresh() {
		listView.onRefreshComplete();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On RESULT_OK a non-empty chosen class replaces the current one, and page 1 is reloaded
		// either way.
		if (resultCode == RESULT_OK) {
			String choosed = data
					.getStringExtra("KEY_CHOOSE_TEACH_CLASS_NAME");
			if (!TextUtils.isEmpty(choosed)) {
				teachClassName = "";
				teachClassName = choosed;
			}
			loadTeachers(true);
		}
		// A cancel reloads only if a ClassSelectEvent arrived in the meantime, and then clears the
		// flag so it reloads once.
		if (resultCode == RESULT_CANCELED && pendingRefresh) {
			loadTeachers(true);
			pendingRefresh = false;
		}
	}

	/**
	 * Rebuilds orderBy and filterSql from scratch each call, so earlier choices never pile up.
	 */
	public void applyFilter() {
		if (orderBy.length() != 0) {
			orderBy.delete(0, orderBy.length());
		}
		filterSql = "";
		switch (sortFlags[0]) {
		case 0:
			break;
		case 1:
			orderBy.append("TechingLife DESC");
			break;
		case 2:
			orderBy.append("GoodRate DESC");
			break;
		case 3:
			orderBy.append("OrderCount DESC");
			break;
		case 4:
			orderBy.append("LowerPrice ASC");
			break;
		case 5:
			orderBy.append("LowerPrice DESC");
			break;
		default:
			break;
		}

		if (sortFlags[2] != -1) {
			switch (sortFlags[2]) {
			case 0:
				orderBy.append("Distance ASC");
				break;
			default:
				break;
			}
		}

		if (sortFlags[1] != -1) {
			switch (sortFlags[1]) {
			case 0:
				break;
			default:
				// Index 0 means any type; otherwise the list's leading "any" entry is subtracted
				// to reach teachTypes.
				filterSql = "and TeacherType="
						+ teachTypes.get(sortFlags[1] - 1).getId();
				break;
			}
		}
		// The city is read again so a city change saved elsewhere takes effect on this search.
		city = PrefUtils.getString(this, "PREF_KEY_CHOOOSED_CITY", "南昌");
		filterSql = filterSql + " And City='" + city + "'";
		loadTeachers(true);
	}

}
