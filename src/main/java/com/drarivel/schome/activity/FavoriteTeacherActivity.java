/*
 * Shows the user's saved teachers and training schools in a pull-to-refresh list. Tapping a row
 * opens that teacher or school; in edit mode a tap marks the row for deletion instead. loadData
 * leaves edit mode, clears the marks and fetches the saved list from SchomeApi.
 * FavoriteTeacherListener receives the result. Marks live in selectedMap, keyed by the zero-based
 * index into teachers, while list positions are shifted by one header row. deleteSelected sends
 * one remove request per marked entry and picks the request by the entry's CollectType.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nineoldandroids.animation.ObjectAnimator;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.entity.FavTeacherEntity;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ConfirmDialog;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshBase;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavoriteTeacherActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, Response.ErrorListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private ImageButton backBtn;
	TextView deleteTv;
	PullToRefreshListView listView;
	private Button deleteBtn;
	BaseListAdapter<FavTeacherEntity> adapter;
	/**
	 * Maps an index in teachers to its mark; an index with no entry counts as not marked.
	 */
	HashMap<Integer, Boolean> selectedMap;
	boolean editMode = false;
	StringBuilder distanceBuilder = new StringBuilder();
	private ObjectAnimator exitAnimator, enterAnimator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorite_teacher);
		initViews();
		initAdapter();
		setListeners();
		loadData();
	}

	List<FavTeacherEntity> teachers;
	TextView noDataTv;

	final void loadData() {
		if (editMode) {
			toggleEditMode();
		}
		// Marks are keyed by index, so they are dropped before a reload that may reorder or shrink
		// the list.
		selectedMap.clear();
		SchomeApi.getCollectTeachers(new FavoriteTeacherListener(this), this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Measuring with UNSPECIFIED gives the button a measured height before layout has run, so
		// the animators can use it here.
		deleteBtn.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// Exit slides the button down by 1.5 times its height; enter slides it up from one height
		// back to rest. Example: with a 100px button, exit goes 0 to 150 and enter goes 100 to 0.
		exitAnimator = ObjectAnimator.ofFloat(deleteBtn, "translationY", 0.0f,
				deleteBtn.getMeasuredHeight() * 1.5f);
		enterAnimator = ObjectAnimator.ofFloat(deleteBtn, "translationY",
				deleteBtn.getMeasuredHeight(), 0.0f);
		enterAnimator.setDuration(500);
		exitAnimator.setDuration(500);
	}

	private void initViews() {
		backBtn = (ImageButton) findViewById(R.id.back_btn);
		deleteTv = (TextView) findViewById(R.id.delete_tv);
		listView = (PullToRefreshListView) findViewById(R.id.favorite_teacher_list);
		deleteBtn = (Button) findViewById(R.id.delete_btn);
		noDataTv = (TextView) findViewById(R.id.no_data_tv);
	}

	private void initAdapter() {
		teachers = new ArrayList<FavTeacherEntity>();
		selectedMap = new HashMap<Integer, Boolean>();
		adapter = new FavTeacherAdapter(this, this, null,
				R.layout.list_item_favorite_teacher);
		listView.setAdapter(adapter);
	}

	/**
	 * An empty or null number gets a notice-only dialog. Otherwise a confirm dialog shows the
	 * number and dials it through DialPhoneListener.
	 */
	public void callPhone(String phonenum) {
		if (TextUtils.isEmpty(phonenum)) {
			ConfirmDialog confirmDialog = new ConfirmDialog(this, 2);
			confirmDialog.setMessage("该用户未设置手机号码");
			confirmDialog.show();
		} else {
			ConfirmDialog confirmDialog = new ConfirmDialog(this, 1);
			confirmDialog.setMessage(getString(R.string.call_phone_confirm) + phonenum);
			confirmDialog.setOnConfirmListener(new DialPhoneListener(this, phonenum));
			confirmDialog.show();
		}
	}

	private void setListeners() {
		backBtn.setOnClickListener(this);
		deleteTv.setOnClickListener(this);
		deleteBtn.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.delete_tv:
			toggleEditMode();
			break;
		case R.id.delete_btn:
			deleteSelected();
			break;
		case R.id.pay_psd_tv:
			openActivity(PayPsdManageActivity.class, false);
			break;
		default:
			break;
		}
	}

	private void deleteSelected() {
		// The toast does not stop the method; with no marked entry, the loop below simply sends
		// nothing.
		if (!selectedMap.containsValue(true)) {
			showToast("请至少选择一个老师");
		}
		ArrayList<FavTeacherEntity> copy = new ArrayList<FavTeacherEntity>();
		// Loops over a snapshot of teachers. Each marked index i goes to the listener together
		// with its entity.
		copy.addAll(teachers);
		for (int i = 0; i < copy.size(); i++) {
			Boolean selected = false;
			if (selectedMap.get(i) != null) {
				selected = selectedMap.get(i);
			}
			if (selected) {
				FavTeacherEntity favTeacherEntity = copy.get(i);
				// Type 1 removes a saved teacher by its numeric CollectId; type 2 removes a saved
				// training school by the same id as text. Any other type is skipped.
				if (favTeacherEntity.CollectType == 1) {
					SchomeApi
							.removeCollectTeacher(
									favTeacherEntity.CollectId,
									new FavDeleteLogListener(this,
											favTeacherEntity, i), this);
				} else if (favTeacherEntity.CollectType == 2) {
					SchomeApi.removeCollectTrainSchool(
							String.valueOf(favTeacherEntity.CollectId),
							new FavDeleteListener(this, favTeacherEntity, i),
							this);
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the pull-to-refresh header, and positions past the data are ignored.
		// Example: position 3 maps to teachers.get(2).
		if (position == 0 || position > teachers.size()) {
			return;
		}
		if (!editMode) {
			FavTeacherEntity favTeacherEntity = teachers.get(position - 1);
			if (favTeacherEntity.CollectType == 1) {
				Intent intent = new Intent(this, TechDetailActivity.class);
				intent.putExtra("KEY_TEACHER_ID", favTeacherEntity.TeacherCode);
				startActivity(intent);
			} else if (favTeacherEntity.CollectType == 2) {
				Intent intent = new Intent(this, OrganizationActivity.class);
				intent.putExtra("KEY_TRAIN_SCHOOL_CODE",
						favTeacherEntity.TrainSchoolCode);
				startActivity(intent);
			}
		} else {
			// Flips the mark on the tapped row, then redraws the list so the change shows.
			if (Boolean.TRUE.equals(selectedMap.get(position - 1))) {
				selectedMap.put(position - 1, false);
			} else {
				selectedMap.put(position - 1, true);
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Entering edit mode makes the delete button visible and slides it in. Leaving only slides it
	 * out and keeps it VISIBLE. The header text swaps each time.
	 */
	private void toggleEditMode() {
		if (editMode) {
			deleteTv.setText("删除");
			exitAnimator.start();
		} else {
			deleteTv.setText("取消");
			deleteBtn.setVisibility(View.VISIBLE);
			enterAnimator.start();
		}
		adapter.notifyDataSetChanged();
		// The flag flips last, after the animation and redraw have started.
		editMode = editMode ? false : true;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		showToast(R.string.net_error);
		listView.onRefreshComplete();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// No paging here; pulling up only ends the refresh indicator.
		listView.onRefreshComplete();
	}
}
