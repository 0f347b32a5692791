/*
 * Lists the user's published tasks with pull-to-refresh, plus an edit mode for cancelling several
 * tasks at once. TaskAdapter keeps the mode and a set of checked row positions; row clicks and
 * detail links go to listener objects built with the adapter and a position. The confirm button
 * joins the checked tasks' codes into one cancel request. Loading starts with setRefreshing on the
 * list, both on create and when a detail screen returns RESULT_OK for request 200. List replies go
 * to TaskListResponseListener, cancel replies go to TaskManageCancelResponseListener, and network
 * errors stop the refresh and show a toast.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.entity.TaskEntity;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshListView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 我的任务：已发布的任务列表，编辑模式下可多选取消
 */
public class TaskManageActivity extends BaseActivity implements Response.ErrorListener {

    PullToRefreshListView refreshListView;
    TaskAdapter taskAdapter;
    TextView cancelTaskButton;
    View editLayout;

    private Handler handler = new TaskManageHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_manage);

        refreshListView = (PullToRefreshListView) findViewById(R.id.task_lv);
        cancelTaskButton = (TextView) findViewById(R.id.cancel_task_tv);
        editLayout = findViewById(R.id.edit_ll);

        findViewById(R.id.go_back_imgBtn).setOnClickListener(this);
        findViewById(R.id.confirm_cancel_btn).setOnClickListener(this);
        cancelTaskButton.setOnClickListener(this);

        taskAdapter = new TaskAdapter(this);
        refreshListView.setAdapter(taskAdapter);
        refreshListView.setOnRefreshListener(new TaskManageRefreshListener(this));
        refreshListView.setRefreshing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back_imgBtn:
                finish();
                break;
            // 进入或退出编辑模式
            case R.id.cancel_task_tv:
                // setMode clears the selection on every switch, so checked rows never carry over
                // from one edit session to the next.
                if (taskAdapter.getMode() == 0) {
                    taskAdapter.setMode(1);
                    editLayout.setVisibility(View.VISIBLE);
                    cancelTaskButton.setText(R.string.cancel);
                } else {
                    taskAdapter.setMode(0);
                    editLayout.setVisibility(View.GONE);
                    cancelTaskButton.setText(R.string.cancel_task);
                }
                break;
            case R.id.confirm_cancel_btn:
                // getSelectedCodes is empty when no row is checked, so the button only warns until
                // at least one task is selected.
                if (TextUtils.isEmpty(taskAdapter.getSelectedCodes())) {
                    showToast(R.string.choose_task);
                } else {
                    DialogUtils.showConfirmDialog(this, getString(R.string.cancel_tasks_confirm),
                            new TaskManageConfirmListener(this), new CancelTaskDialogListener(this));
                }
                break;
        }
    }

    void loadTasks() {
        SchomeApi.getMyTasks(new TaskListResponseListener(this), this);
    }

    // 选中的任务编号以逗号连接，一次取消
    void cancelTasks() {
        SchomeApi.cancelTask(taskAdapter.getSelectedCodes(), new TaskManageCancelResponseListener(this), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 任务详情页取消了任务
        if (requestCode == 200 && resultCode == RESULT_OK) {
            refreshListView.setRefreshing();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Stops the pull indicator so a failed load or cancel does not leave the list stuck
        // refreshing.
        refreshListView.onRefreshComplete();
        showToast(R.string.net_error);
    }

    static class TaskAdapter extends BaseListAdapter<TaskEntity> {
        final TaskManageActivity activity;
        // 0 普通，1 编辑（多选）
        private int mode = 0;
        /**
         * Row positions of checked items, not task codes; both setMode and removeSelected empty
         * the set.
         */
        private final Set<Integer> selected = new HashSet<Integer>();

        TaskAdapter(TaskManageActivity activity) {
            super(activity, null, R.layout.list_item_task);
            this.activity = activity;
        }

        @Override
        public void convert(ViewHolder holder, TaskEntity task, int position) {
            holder.setText(R.id.subject_tv, task.getSubject());
            CheckBox selectBox = holder.getView(R.id.delete_cb);
            selectBox.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
            // The checkbox is reset from the set on every bind, because a reused row view may
            // still hold the checked state of another position.
            selectBox.setChecked(selected.contains(position));
            // New listeners are made on every bind with the current position, so a reused row view
            // acts on the row it now shows.
            holder.getConvertView().setOnClickListener(new TaskItemClickListener(this, position));
            holder.getView(R.id.task_detail_tv).setOnClickListener(new TaskItemDetailListener(this, position));
        }

        int getMode() {
            return mode;
        }

        void setMode(int mode) {
            this.mode = mode;
            selected.clear();
            notifyDataSetChanged();
        }

        void toggleSelected(int position) {
            // Set.remove returns false when the position is absent, so one call toggles it:
            // clicking row 2 twice leaves the set as it was.
            if (!selected.remove(position)) {
                selected.add(position);
            }
            notifyDataSetChanged();
        }

        String getSelectedCodes() {
            StringBuilder codes = new StringBuilder();
            for (int i = 0; i < getCount(); i++) {
                if (selected.contains(i)) {
                    // Codes follow row order, not click order, joined by commas with none leading
                    // or trailing; for example, checked rows 2 and 0 with codes A1 and C3 give
                    // "A1,C3".
                    codes.append(codes.length() == 0 ? "" : ",").append(getItem(i).getTaskCode());
                }
            }
            return codes.toString();
        }

        void removeSelected() {
            // A separate index counts along with the iterator, so each check uses the row's
            // original position; removing by index in a loop would shift the rows after it.
            Iterator<TaskEntity> it = dataList.iterator();
            for (int i = 0; it.hasNext(); i++) {
                it.next();
                if (selected.contains(i)) {
                    it.remove();
                }
            }
            // Positions no longer point at the same rows after removal, so the set is emptied.
            selected.clear();
            notifyDataSetChanged();
        }
    }
}
