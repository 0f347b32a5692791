/*
 * Shows nearby teachers in a pull-to-refresh list that the user can reorder or narrow with two
 * drop-down lists (general sort and teacher type), a distance tab and a separate filter screen.
 * Choices are kept in sortSelections and selectedTeachClassName. applySort turns them into an
 * order string and a TeacherType clause, and loadTeachers sends both, URL-encoded, with the page
 * index to SchomeApi. hidePopups reads sortState to find the open drop-down and closes it by
 * running its show method again. A ClassSelectEvent sets a flag so that a canceled return from the
 * filter screen still reloads.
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
import com.drarivel.schome.utils.ViewUtils;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ConfirmDialog;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class NearbyUseTeacherActivity extends BaseActivity implements AdapterView.OnItemClickListener, Response.ErrorListener {

	private ImageView synthesizeIv, teachTypeIv, distanceIv;
	private PullToRefreshListView teacherListView;
	private ImageButton backButton;
	private ImageView filterButton;
	BaseListAdapter<TeacherEntity> teacherAdapter;
	private int firstPage = 1;
	int pageIndex = firstPage;
	/**
	 * Highest page index loadTeachers will request; past it a no-more-data toast is shown and the
	 * refresh ends.
	 */
	int pageLimit = 100;
	private String keyword = "";
	private String typeFilterClause = "";
	StringBuilder distanceBuilder = new StringBuilder();
	private StringBuilder orderByBuilder = new StringBuilder();
	/**
	 * Class name sent with every teacher request, taken from the launching intent's TeachClassName
	 * extra (empty if absent) and replaced by a non-empty class name returned from the filter
	 * screen.
	 */
	private String selectedTeachClassName;
	BaseListAdapter<String> commonSortAdapter;
	BaseListAdapter<String> teachTypeSortAdapter;
	
	String typeFilter="";
	int sortState = 0;//0--无，1--普通排序，2--教师类型
	private ExpandAnimation commonSortAnimation, teachTypeSortAnimation;
	ListView commonSortListView, teachTypeSortListView;
	List<String> commonSortItems, teachTypeSortItems;
	TextView commonSortTv, teachTypeSortTv, distanceSortTv;
	View shadowView;
	/**
	 * Choices by slot: [0] general sort row (0 to 5, -1 for none), [1] teacher type row (0 is the
	 * unrestricted row), [2] distance (0 on, -1 off); the starting values mean comprehensive
	 * order, any type and no distance order.
	 */
	int[] sortSelections = new int[]{0, 0, -1};
	/**
	 * Set by ClassSelectEvent and read in onActivityResult, where it makes a canceled return from
	 * the filter screen reload once.
	 */
	boolean classChanged = false;
	/**
	 * Teacher types from App's common info; the type at index i is shown in teachTypeSortItems row
	 * i+1.
	 */
	private List<TeachTypeEntity> teachTypes;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_use_teacher);
		synthesizeIv = (ImageView)findViewById(R.id.find_teach_synthesize_iv);
		teachTypeIv =  (ImageView)findViewById(R.id.find_teach_type_iv);
		distanceIv = (ImageView)findViewById(R.id.find_teach_distance_iv);
		backButton = (ImageButton)findViewById(R.id.go_back_imgBtn);
		filterButton = (ImageView)findViewById(R.id.filter_tech_imgBtn);
		teacherListView = (PullToRefreshListView)findViewById(R.id.find_tech_lv);
		commonSortListView = (ListView)findViewById(R.id.common_sort_lv);
		teachTypeSortListView=(ListView)findViewById(R.id.teach_type_sort_lv);
		filterButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		commonSortTv=(TextView)findViewById(R.id.common_sort_tv);
		commonSortTv.setSelected(true);
		teachTypeSortTv=(TextView)findViewById(R.id.teach_type_sort_tv);
		distanceSortTv=(TextView)findViewById(R.id.distance_sort_tv);
		shadowView = findViewById(R.id.shadow_view);
		shadowView.setOnClickListener(this);
		commonSortListView.setOnItemClickListener(new FirstFilterItemClickListener(this));
		teachTypeSortListView.setOnItemClickListener(new SecondFilterItemClickListener(this));
		commonSortTv.setOnClickListener(this);
		teachTypeSortTv.setOnClickListener(this);
		distanceSortTv.setOnClickListener(this);
		teacherListView.setOnRefreshListener(new NearbyRefreshListener(this));
		// initData runs before setRefreshing so the teacher adapter and its item click listener
		// are already attached.
		initData();
		teacherListView.setRefreshing();
		// Paired with the unregister in onDestroy.
		de.greenrobot.event.EventBus.getDefault().register(this);
	}
	/**
	 * 重新读取班级名称，返回本页时刷新列表
	 */
	public void onEventMainThread(ClassSelectEvent e){
		// Only records the change here; the reload happens in onActivityResult.
		selectedTeachClassName = nullToEmpty(getIntent().getStringExtra("TeachClassName"));
		classChanged = true;
	}



	public void showCommonSortPopup() {
		if (commonSortAnimation != null) {
			commonSortAnimation =null;
		}
		// A new ExpandAnimation over the general sort list is built on every call, so this one
		// method both opens the list and, through hidePopups, closes it; the arrow icon's selected
		// state flips each time.
		commonSortAnimation = new ExpandAnimation(commonSortListView, 100);
		synthesizeIv.setSelected(!synthesizeIv.isSelected());
		filterButton.startAnimation(commonSortAnimation);
		commonSortAnimation.setAnimationListener(new FirstFilterAnimationListener(this));
	}
	
	public void showTeachTypeSortPopup() {
		if (teachTypeSortAnimation != null) {
			teachTypeSortAnimation = null;
		}
		teachTypeIv.setSelected(!teachTypeIv.isSelected());
		// Same pattern as showCommonSortPopup, applied to the teacher type list.
		teachTypeSortAnimation=new ExpandAnimation(teachTypeSortListView, 100);
		teachTypeSortTv.startAnimation(teachTypeSortAnimation);
		teachTypeSortAnimation.setAnimationListener(new SecondFilterAnimationListener(this));
	}
	/**
	 * 预加载数据
	 */
	private void initData() {
		selectedTeachClassName = nullToEmpty(getIntent().getStringExtra("TeachClassName"));
		commonSortItems = new ArrayList<String>();
		commonSortItems.add("综合排序");
		commonSortItems.add("教龄最高");
		commonSortItems.add("评论最好");
		commonSortItems.add("订单最多");
		commonSortItems.add("课次单价低");
		commonSortItems.add("课次单价高");
		// Rows are in the same order as the cases in applySort, so a row position is stored
		// directly as sortSelections[0].
		commonSortAdapter = new FirstFilterAdapter(this, this, commonSortItems, R.layout.find_teach_listview_item);
		commonSortListView.setAdapter(commonSortAdapter);
		float moveLength = ViewUtils.getListViewHeight(commonSortListView);
		LinearLayout.LayoutParams lllp = (LinearLayout.LayoutParams)commonSortListView.getLayoutParams();
		// A negative top margin equal to the list's measured height shifts it up by its full
		// height, so it starts collapsed; a 300 px list gets topMargin -300.
		lllp.topMargin=(int)-moveLength;
		commonSortListView.setLayoutParams(lllp);
		
		teachTypeSortItems =new ArrayList<String>();
		// Row 0 means no type limit, so the type rows start at 1, which is why applySort subtracts
		// 1.
		teachTypeSortItems.add("不限");
		teachTypes = App.getCommonInfo().getTeachType();
		if (teachTypes.size() > 0) {
			for (int i=0; i<teachTypes.size(); i++) {
				teachTypeSortItems.add(teachTypes.get(i).getTypeName());
			}
		}
		teachTypeSortAdapter = new SecondFilterAdapter(this, this, teachTypeSortItems, R.layout.find_teach_listview_item);
		teachTypeSortListView.setAdapter(teachTypeSortAdapter);
		float teachTypeListViewLength=ViewUtils.getListViewHeight(teachTypeSortListView);
		LinearLayout.LayoutParams teachTypelllpParams=(LinearLayout.LayoutParams)teachTypeSortListView.getLayoutParams();
		teachTypelllpParams.topMargin=(int)-teachTypeListViewLength;
		teachTypeSortListView.setLayoutParams(teachTypelllpParams);
		// Starts without data; rows arrive through TeacherListResponseListener.
		teacherAdapter = new NearbyTeacherAdapter(this, this, null, R.layout.list_item_find_tech);
		teacherListView.setAdapter(teacherAdapter);
		teacherListView.setOnItemClickListener(this);
	}
	/**
	 * 加载教师
	 * @param isRefresh
	 */
	void loadTeachers(boolean isRefresh) {
		// Without a network the refresh indicator is stopped and no request is made.
		if (!checkNetwork()) {
			stopRefresh();
			return;
		}
		if (isRefresh) {
			// A refresh always restarts at the first page; otherwise the current pageIndex is
			// requested.
			pageIndex = firstPage;
		}
			
		// With pageLimit 100, a request for page 101 ends here.
		if (pageIndex > pageLimit) {
			showToast(R.string.no_more_data);
			stopRefresh();
			return ;
		}
		
		// The type clause and order string contain spaces and '=', hence the URL encoding. The
		// response listener is told whether this was a refresh, and errors come back to
		// onErrorResponse.
		SchomeApi.getNearbyTeachers(pageIndex, Uri.encode(typeFilterClause),
				Uri.encode(orderByBuilder.toString()), 
				selectedTeachClassName, 
				new TeacherListResponseListener(this, isRefresh), 
				this);
		
	}

	/**
	 * 拨打电话
	 * @param phone
	 */
	public void callTeacher(String phone) {
		// A null or empty number only shows an informational dialog; otherwise a confirm dialog
		// shows the number and hands it to its confirm listener.
		if (TextUtils.isEmpty(phone)) {
			ConfirmDialog mDialog = new ConfirmDialog(this, 2);
			mDialog.setMessage("该用户未设置手机号码");
			mDialog.show();
		} else {
			ConfirmDialog mDialog = new ConfirmDialog(this, 1);
			mDialog.setMessage(getString(R.string.call_phone_confirm) + phone);
			mDialog.setOnConfirmListener(new NearbyCallPhoneClickListener(this, phone));
			mDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			this.finish();
			break;
		case R.id.filter_tech_imgBtn :
			Intent intent = new Intent(this, TechFilterActivity.class);
			// The filter screen gets both this screen's original class name and the current
			// selection; the popups close first, and the result returns as request 100.
			intent.putExtra("TeachClassName", nullToEmpty(getIntent().getStringExtra("TeachClassName")));
			intent.putExtra("SelectTeachClassName", selectedTeachClassName);
			hidePopups();
			startActivityForResult(intent, 100);
			break;
		case R.id.common_sort_tv:
			// While a drop-down is open, a tap on any sort tab only closes it and applies nothing.
			if (sortState!=0) {
				hidePopups();
				return;
			}
			showCommonSortPopup();
			break;
		case R.id.teach_type_sort_tv:
			if (sortState!=0) {
				hidePopups();
				return;
			}
			showTeachTypeSortPopup();
			break;
		case R.id.distance_sort_tv:
			if (sortState!=0) {
				hidePopups();
				return;
			}
			// Choosing distance turns distance order on and sets the general sort to -1, so
			// applySort emits only "Distance ASC".
			sortSelections[2]=0;
			distanceSortTv.setSelected(true);
			if (commonSortTv.isSelected()) {
				commonSortTv.setSelected(false);
			}
			if (sortSelections[0]!=-1) {
				sortSelections[0]=-1;
			}
			applySort();
			break;
		case R.id.shadow_view :
			hidePopups();
			break;
		default:
			break;
		}
		// Runs for every clicked id, including after finish on the back button.
		super.onClick(v);
	}
	
	public void hidePopups() {
		// sortState 0 means no drop-down is open, so nothing happens.
		switch (sortState) {
		case 1:  //普通排序
			showCommonSortPopup();
			break;
		case 2:  //教师类型
			showTeachTypeSortPopup();;
			break;
		default:
			break;
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 and count+1 are the list's header and footer rows; data rows are shifted by
		// one, so position 1 opens item 0.
		if (position==0||position==teacherAdapter.getCount()+1) {
			return;
		}
		TeacherEntity teacherEntity = teacherAdapter.getItem(position - 1);
		Intent mIntent = new Intent(this, TechDetailActivity.class);
		mIntent.putExtra("KEY_TEACHER_ID", teacherEntity.getTeacherCode());
		hidePopups();
		startActivity(mIntent);
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		// Ends the refresh indicator so a failed request does not leave the list in its refreshing
		// state.
		stopRefresh();
	}
	
	final void stopRefresh() {
		teacherListView.onRefreshComplete();;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On OK the class name is replaced only when the result carries a non-empty one, but the
		// list reloads either way.
		if(resultCode ==  RESULT_OK){
			String TeachClassName=data.getStringExtra("KEY_CHOOSE_TEACH_CLASS_NAME");
			if (!TextUtils.isEmpty(TeachClassName)) {
				selectedTeachClassName = "";
				selectedTeachClassName=TeachClassName;
			}
			loadTeachers(true);
		}
		// A cancel reloads only if a ClassSelectEvent arrived in the meantime, and the flag is
		// cleared so this happens once.
		if (resultCode==RESULT_CANCELED&&classChanged) {
			loadTeachers(true);
			classChanged = false;
		}

	}
	/**
	 * 搜索条件
	 */
	public void applySort() {
		// The order string and type clause are rebuilt from scratch on each call, so earlier
		// choices do not pile up.
		if (orderByBuilder.length() != 0) {
			orderByBuilder.delete(0, orderByBuilder.length());
		}
		typeFilterClause = "";
		// A value of -1, set by a distance tap, falls to default and adds no general order.
		switch (sortSelections[0]) {
		case 0: //综合
			break;
		case 1: //教龄
			orderByBuilder.append("TechingLife DESC");
			break;
		case 2: //好评
			orderByBuilder.append("GoodRate DESC");
			break;
		case 3: //订单
			orderByBuilder.append("OrderCount DESC");
			break;
		case 4: //课次-低
			orderByBuilder.append("LowerPrice ASC");
			break;
		case 5: //课次-高
			orderByBuilder.append("LowerPrice DESC");
			break;
		default:
			break;
		}
		
		// Example: selections {-1, 0, 0} give the order "Distance ASC" and no type clause.
		if (sortSelections[2] != -1) {
			if (sortSelections[2] == 0) {
				orderByBuilder.append("Distance ASC");
			}
			
		}
		// Example: type row 2 picks teachTypes.get(1) and gives "and TeacherType=" followed by
		// that type's id; rows 0 and -1 add no clause.
		if (sortSelections[1]!=-1&&sortSelections[1]!=0) {
			typeFilterClause= "and TeacherType=" + teachTypes.get(sortSelections[1]-1).getId();
		}
			// Every change of sort or filter reloads from the first page.
			loadTeachers(true);
		}
}
