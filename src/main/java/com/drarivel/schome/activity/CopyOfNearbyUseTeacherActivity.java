/*
 * Lists nearby teachers in a pull-to-refresh list and opens a teacher's detail screen when one is
 * tapped. onCreate binds the views, attaches a TeacherListAdapter created with no initial data,
 * and starts a refresh. The refresh listener holds this activity. loadPage checks the network and
 * the page limit, and it ends the refresh indicator whenever it stops early.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;
import com.drarivel.schome.entity.TeacherEntity;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshListView;

/**
 * 附近老师列表
 * 
 */
public class CopyOfNearbyUseTeacherActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, Response.ErrorListener {

	private PullToRefreshListView listView;
	private BaseListAdapter<TeacherEntity> teacherAdapter;
	private ImageButton backButton;
	/**
	 * loadPage(true) resets currentPage to firstPage. A currentPage above maxPage (100) shows the
	 * no-more-data toast instead of loading.
	 */
	private int firstPage = 1;
	private int currentPage = firstPage;
	private int maxPage = 100;
	StringBuilder distanceBuilder = new StringBuilder();
	private StringBuilder tempBuffer = new StringBuilder();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_use_teacher);
		initViews();
		initAdapter();

		listView.setRefreshing();
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		listView = (PullToRefreshListView) findViewById(R.id.find_tech_lv);
		listView.setOnRefreshListener(new SimpleNearbyRefreshListener(this));

		backButton.setOnClickListener(this);
		listView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn: // 返回键
			finish();
			break;

		default:
			break;
		}
		// super.onClick still runs after the switch, including after finish() for the back button.
		super.onClick(v);
	}

	private void initAdapter() {
		teacherAdapter = new TeacherListAdapter(this, this, null,
				R.layout.list_item_nearly_tech);
		listView.setAdapter(teacherAdapter);
		listView.setOnItemClickListener(this);
	}

	void loadPage(boolean isFirstPage) {
		if (!checkNetwork()) {
			finishRefresh();
			return;
		}

		if (isFirstPage) {
			currentPage = firstPage;
		}

		// 没有更多数据可加载
		if (currentPage > maxPage) {
			showToast(R.string.no_more_data);
			finishRefresh();
			return;
		}

	}

	/**
	 * 完成ListView刷新
	 */
	private void finishRefresh() {
		// Each early return in loadPage calls this, so the pull-to-refresh header leaves its
		// loading state.
		listView.onRefreshComplete();
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		System.out.println("附近人失败");
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
							int position, long id) {
		// Position 0 and position getCount() + 1 are treated as the list's header and footer rows
		// and skipped. Every other row maps to adapter index position minus one, so position 3
		// opens the teacher at index 2.
		if (position != 0
				&& position != teacherAdapter.getCount() + 1) {
			TeacherEntity teacher = teacherAdapter.getItem((int) position - 1);
			Intent intent = new Intent(this, TechDetailActivity.class);
			String teacherId = teacher.getTeacherCode();
			// The detail screen receives the teacher code under "KEY_TEACHER_ID".
			intent.putExtra("KEY_TEACHER_ID", teacherId);
			startActivity(intent);
		}
	}
}
