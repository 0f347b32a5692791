/*
 * Shows the teachers who responded to a task in a pull-to-refresh list; the task code and class
 * name come from the launching intent. loadTechList asks SchomeApi for the responses, and failures
 * land in onErrorResponse. Each list given to the adapter's setData first clears the selection and
 * is sorted by sortTechList, using per-category choices from ReceiveTechFilterActivity under
 * request code 100. Confirm passes the selected response, class name and task code to
 * ConfirmTaskActivity. playVoice and stopVoice share one MediaPlayer and the playState flag.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.entity.TaskResponseEntity;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshListView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 接单老师列表：听老师的语音，查看老师，选一位老师下单
 */
public class ReceiveTechActivity extends BaseActivity implements Response.ErrorListener {

    PullToRefreshListView listView;
    TechListAdapter adapter;
    int playState = 2; // 2 未播放，1 播放中

    private MediaPlayer mediaPlayer;
    private String taskCode;
    private String className;
    // 每个筛选类别选中的排序（-1 未选）
    private int[] sortPositions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_tech);
        taskCode = getIntent().getStringExtra("KEY_TASK_CODE");
        className = getIntent().getStringExtra("KEY_CLASS_NAME");

        findViewById(R.id.go_back_imgBtn).setOnClickListener(this);
        findViewById(R.id.filter_tv).setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.receive_tech_lv);
        adapter = new TechListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new ReceiveTechRefreshListener(this));
        listView.setRefreshing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back_imgBtn:
                finish();
                break;
            case R.id.filter_tv:
                Intent filter = new Intent(this, ReceiveTechFilterActivity.class);
                // On the first open sortPositions is null, and the filter screen then builds its
                // own all -1 array.
                filter.putExtra("KEY_FILTER_POSITIONS", sortPositions);
                startActivityForResult(filter, 100);
                break;
            case R.id.confirm_btn:
                TaskResponseEntity response = adapter.getSelected();
                // getSelected is null when no row was chosen or when the saved position is past
                // the end of the list.
                if (response == null) {
                    showToast(R.string.choose_teacher);
                } else {
                    Intent intent = new Intent(this, ConfirmTaskActivity.class);
                    intent.putExtra("KEY_TASK_RESPONSE", response);
                    intent.putExtra("KEY_CLASS_NAME", className);
                    intent.putExtra("KEY_TASK_CODE", taskCode);
                    startActivity(intent);
                }
                break;
        }
    }

    void loadTechList() {
        // This activity is the error listener, so a failed request ends the refresh and toasts.
        SchomeApi.getTaskResponses(taskCode, new ReceiveTechResponseListener(this), this);
    }

    void playVoice(String voicePath, ImageView icon) {
        mediaPlayer = new MediaPlayer();
        try {
            // The voice path is relative and resolved against the API base URL.
            mediaPlayer.setDataSource(SchomeApi.BASE_URL + voicePath);
            // 异步准备，准备好后开始播放，不阻塞界面
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
            // The completion listener receives the icon so it can reset that row's speaker image
            // when playback ends.
            mediaPlayer.setOnCompletionListener(new ReceiveTechVoiceCompletionListener(this, icon));
            // Playing state and icon are set at once, before preparation finishes.
            playState = 1;
            icon.setImageResource(R.drawable.voice_play);
        } catch (Exception e) {
            e.printStackTrace();
            stopVoice(icon);
        }
    }

    /**
     * Accepts a null icon, as onDestroy passes one when there is no row view to reset.
     */
    void stopVoice(ImageView icon) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (icon != null) {
            icon.setImageResource(R.drawable.icon_speaker_on);
        }
        playState = 2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            sortPositions = data.getIntArrayExtra("KEY_FILTER_POSITIONS");
            // Feeding the current list back through setData clears the selection and re-sorts it
            // with the new positions.
            adapter.setData(adapter.getDataList());
        }
    }

    // 按筛选条件排序：类别 0 总价，1 课时；选项 0 从低到高，1 从高到低。靠前的类别优先
    void sortTechList(List<TaskResponseEntity> list) {
        // Without data or before any filter result the list keeps the server order.
        if (list == null || sortPositions == null) {
            return;
        }
        // Categories are sorted from last to first. Collections.sort is stable, so the final sort
        // by the earliest category wins and later categories only break ties. For example, {0, 1}
        // sorts by course value high to low, then by total low to high, so two teachers both at
        // 100 yuan keep the one with more course value first.
        for (int i = sortPositions.length - 1; i >= 0; i--) {
            // A value of -1 leaves that category out of the ordering.
            if (sortPositions[i] >= 0) {
                Collections.sort(list, new TechSortComparator(i, sortPositions[i] == 1));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopVoice(null);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listView.onRefreshComplete();
        showToast(R.string.net_error);
    }

    static class TechSortComparator implements Comparator<TaskResponseEntity> {
        private final int category;
        private final boolean descending;

        TechSortComparator(int category, boolean descending) {
            this.category = category;
            this.descending = descending;
        }

        @Override
        public int compare(TaskResponseEntity a, TaskResponseEntity b) {
            // Category 0 compares total amount, and any other category compares course value;
            // descending negates the result.
            int result = category == 0 ? Double.compare(a.getTotalAmount(), b.getTotalAmount())
                    : Double.compare(a.getCourseValue(), b.getCourseValue());
            return descending ? -result : result;
        }
    }

    static class TechListAdapter extends BaseListAdapter<TaskResponseEntity> {
        final ReceiveTechActivity activity;
        /**
         * -1 means no teacher is selected.
         */
        private int selectedPosition = -1;

        TechListAdapter(ReceiveTechActivity activity) {
            super(activity, null, R.layout.list_item_receive_tech);
            this.activity = activity;
        }

        @Override
        public void convert(ViewHolder holder, TaskResponseEntity entity, int position) {
            holder.setText(R.id.teacher_tv, activity.getString(R.string.tech_id, entity.getTeacherCode()));
            holder.setText(R.id.money_tv, activity.getString(R.string.yuan) + entity.getTotalAmount());
            holder.setText(R.id.course_value_tv, activity.getString(R.string.course_value, entity.getCourseValue()));
            ((RadioButton) holder.getView(R.id.rb)).setChecked(position == selectedPosition);
            // Listeners are rebuilt on each bind with the current position and entity, so recycled
            // rows never act on a stale item.
            holder.getConvertView().setOnClickListener(new TechListItemClickListener(this, position));
            holder.getView(R.id.teacher_tv).setOnClickListener(new TechDetailClickListener(this, entity));
            holder.getView(R.id.msg_voice_iv).setOnClickListener(new TechVoiceClickListener(this, entity, holder));
        }

        void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        TaskResponseEntity getSelected() {
            return selectedPosition < 0 || selectedPosition >= getCount() ? null : getItem(selectedPosition);
        }

        @Override
        public void setData(List<TaskResponseEntity> data) {
            // Cleared before sorting, because after reordering the old index would point at a
            // different teacher.
            selectedPosition = -1;
            // Sorts in place before the base class stores the list, so the adapter shows the
            // sorted order.
            activity.sortTechList(data);
            super.setData(data);
        }
    }
}
