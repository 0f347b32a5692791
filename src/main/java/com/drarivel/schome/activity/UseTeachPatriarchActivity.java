/*
 * Shows a pull-to-refresh list of parents who ordered a teacher; the teacher is given by the
 * teachCode extra. onCreate wires the views and an adapter with null data, then calls autoRefresh;
 * refresh callbacks go to PatriarchRefreshListener. loadPage requests page nextPage and passes the
 * result to ParentListResponseListener, with initial telling whether the list starts over.
 */
package com.drarivel.schome.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.entity.TeacherDetailEntity;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshListView;

public class UseTeachPatriarchActivity extends BaseActivity implements Response.ErrorListener {

	private PullToRefreshListView listView;
	private ImageButton backBtn;
	String teachCode;
	private int page = 1;
	BaseListAdapter<TeacherDetailEntity.OrderParentList> orderAdapter; 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_use_teach_patriarch);
		initViews();
		initAdapter();
		listView.autoRefresh();
	}

	private void initViews(){
			listView = (PullToRefreshListView) findViewById(R.id.use_teach_patriarch_lv);
			backBtn = (ImageButton) findViewById(R.id.go_back_imgBtn);
			backBtn.setOnClickListener(this);
			listView.setOnRefreshListener(new PatriarchRefreshListener(this));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
			case R.id.go_back_imgBtn:
				finish();
				break;
		}
	}
	
	
	private void initAdapter(){
		teachCode = getIntent().getStringExtra("teachCode");
		orderAdapter = new TeacherParentAdapter(this, this, null, R.layout.item_teacher_order_parent);
		listView.setAdapter(orderAdapter);
	}
	
	
	/**
	 * 停止刷新
	 */
	final void stopRefresh() {
		listView.refreshComplete();
	}
	
	void loadPage(boolean initial) {
		if (!checkNetwork()) {
			stopRefresh();
		} else {
			if (initial) {
				nextPage = page;
			}
			// Requests stop once nextPage passes pageLimit, after which a no-more-data toast is
			// shown.
			if (nextPage > pageLimit) {
				showToast(R.string.no_more_data);
				stopRefresh();
			} else {
				SchomeApi.getTeacherOrderParents(nextPage,teachCode,
						new ParentListResponseListener(this, initial), this);
			}
		}
	}
	/**
	 * nextPage starts at page, which is 1, and loadPage(true) resets it to 1.
	 */
	int nextPage = page;
	int pageLimit = 100;
	@Override
	public void onErrorResponse(VolleyError error) {
		System.out.println("失败");
		// Ends the refresh animation so the list does not stay in its loading state after a
		// failure.
		stopRefresh();
		showToast(R.string.net_error);
	}
}
