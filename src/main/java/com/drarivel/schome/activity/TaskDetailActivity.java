/*
 * Shows one task passed in the intent, plays its voice note from the server, and cancels the task
 * after the user confirms a dialog. playState and mediaPlayer change together: playVoice creates a
 * player and sets state 1, and onPlaybackComplete releases the player and returns to state 2, so a
 * second tap while playing stops playback. The cancel reply goes to TaskDetailResponseListener,
 * and network errors only show a toast.
 */
package com.drarivel.schome.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.entity.TaskEntity;
import com.drarivel.schome.utils.DialogUtils;

/**
 * 任务详情：显示任务、播放语音、取消任务
 */
public class TaskDetailActivity extends BaseActivity implements Response.ErrorListener {

    TaskEntity taskEntity;

    private ImageView playIcon;
    private MediaPlayer mediaPlayer;
    private int playState = 2; // 2 未播放，1 播放中

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);

        // The extra must be present; the lines below read it without a null check.
        taskEntity = (TaskEntity) getIntent().getSerializableExtra("KEY_TASK_ENTITY");
        ((TextView) findViewById(R.id.subject_tv)).setText(taskEntity.getSubject());
        ((TextView) findViewById(R.id.average_tv)).setText(taskEntity.getAvgScore());
        ((TextView) findViewById(R.id.reward_tv)).setText(taskEntity.getReward() + "元");
        ((TextView) findViewById(R.id.date_tv)).setText(taskEntity.getTaskDays() + "天");
        playIcon = (ImageView) findViewById(R.id.play_voice_iv);

        findViewById(R.id.go_back_imgBtn).setOnClickListener(this);
        findViewById(R.id.play_voice_ll).setOnClickListener(this);
        findViewById(R.id.cancel_task_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back_imgBtn:
                finish();
                break;
            case R.id.play_voice_ll:
                // State 2 starts playback; any other state stops it, so the same control toggles.
                if (playState == 2) {
                    playVoice();
                } else {
                    onPlaybackComplete();
                }
                break;
            case R.id.cancel_task_tv:
                DialogUtils.showConfirmDialog(this, getString(R.string.cancel_task_confirm),
                        new TaskDetailConfirmListener(this), new TaskDetailDismissListener(this));
                break;
        }
    }

    void cancelTask() {
        // The task code is sent to cancel the task; the reply goes to TaskDetailResponseListener
        // and failures go to onErrorResponse.
        SchomeApi.cancelTask(taskEntity.getTaskCode(), new TaskDetailResponseListener(this), this);
    }

    private void playVoice() {
        mediaPlayer = new MediaPlayer();
        try {
            // getVoice() is joined directly onto BASE_URL with no separator added.
            mediaPlayer.setDataSource(SchomeApi.BASE_URL + taskEntity.getVoice());
            // 异步准备，准备好后开始播放，不阻塞界面
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new TaskDetailPlaybackCompletionListener(this));
            // The state becomes 1 before preparation finishes, so a tap during preparation already
            // releases the player.
            playState = 1;
            playIcon.setImageResource(R.drawable.voice_play);
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure frees the player and resets the icon and state, the same as a
            // finished playback.
            onPlaybackComplete();
        }
    }

    // 停止播放并复位
    void onPlaybackComplete() {
        // The null check matters because this also runs from onDestroy and on taps when no player
        // was ever created.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playIcon.setImageResource(R.drawable.ic_record_left3);
        playState = 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases any active player when the screen is destroyed.
        onPlaybackComplete();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        showToast(R.string.net_error);
    }
}
