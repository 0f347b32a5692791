/*
 * Records a camera video with microphone audio into an mp4 under the app's files directory, capped
 * at 30 seconds. The start and stop buttons swap visibility while a chronometer runs. Stopping by
 * hand or hitting the cap ends the recording and asks whether to send. sendVideo shows a progress
 * dialog and connects a MediaScannerConnection whose listener class handles the scan. Back while
 * recording or while holding a file offers to discard it.
 */
package com.drarivel.schome.activity;

import android.app.ProgressDialog;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;

import com.drarivel.schome.R;

import java.io.File;
import java.io.IOException;

/**
 * 录制小视频；发送时登记到媒体库，返回其 uri（extra "uri"）
 */
public class RecorderVideoActivity extends BaseActivity implements MediaRecorder.OnInfoListener {
	String videoPath;
	MediaScannerConnection scanner;
	ProgressDialog progressDialog;
	private MediaRecorder recorder;
	private SurfaceView surfaceView;
	private Chronometer chronometer;
	private View startButton;
	private View stopButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recorder_video);
		surfaceView = (SurfaceView) findViewById(R.id.surface_view);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		startButton = findViewById(R.id.recorder_start);
		stopButton = findViewById(R.id.recorder_stop);
		startButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.recorder_start) {
			startRecording();
		} else if (v.getId() == R.id.recorder_stop) {
			stopRecording();
			showDialog(R.string.send_video_prompt, new RecorderSendPromptListener(this));
		}
	}

	private void startRecording() {
		File dir = new File(getFilesDir(), "video");
		dir.mkdirs();
		// Each recording gets a new file named by the current time in milliseconds.
		videoPath = new File(dir, System.currentTimeMillis() + ".mp4").getPath();
		recorder = new MediaRecorder();
		// MediaRecorder requires this order: sources, then output format, then encoders; otherwise
		// it throws IllegalStateException.
		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		// 30000 ms is 30 seconds; reaching it makes onInfo fire with MAX_DURATION_REACHED.
		recorder.setMaxDuration(30000);
		recorder.setOnInfoListener(this);
		recorder.setOutputFile(videoPath);
		// The preview surface must be set before prepare().
		recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
		try {
			recorder.prepare();
			recorder.start();
		} catch (IOException | RuntimeException e) {
			// The recorder is released and cleared, so stopRecording and onDestroy skip it.
			recorder.release();
			recorder = null;
			showDialog(R.string.record_video_failed, new RecorderExitListener(this));
			return;
		}
		startButton.setVisibility(View.GONE);
		stopButton.setVisibility(View.VISIBLE);
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();
	}

	private void stopRecording() {
		// The null check covers a stop after a failed start or a second stop.
		if (recorder != null) {
			recorder.stop();
			recorder.release();
			recorder = null;
		}
		chronometer.stop();
		startButton.setVisibility(View.VISIBLE);
		stopButton.setVisibility(View.GONE);
	}

	/** 录到最长时间时停下并询问是否发送 */
	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
			stopRecording();
			// Unlike showDialog, the cancel button here runs RecorderCloseListener instead of only
			// dismissing.
			new android.app.AlertDialog.Builder(this).setMessage(R.string.send_video_prompt)
					.setPositiveButton(R.string.ok, new RecorderSendConfirmListener(this))
					.setNegativeButton(R.string.cancel, new RecorderCloseListener(this)).show();
		}
	}

	private void showDialog(int message, android.content.DialogInterface.OnClickListener positive) {
		// The negative button has no listener, so it only closes the dialog.
		new android.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.ok, positive)
				.setNegativeButton(R.string.cancel, null).show();
	}

	/** 登记到媒体库，完成后返回 */
	public void sendVideo(View view) {
		// Nothing has been recorded yet, so there is nothing to register.
		if (videoPath == null) {
			return;
		}
		progressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait));
		scanner = new MediaScannerConnection(this, new RecorderMediaScanListener(this));
		scanner.connect();
	}

	@Override
	public void onBackPressed() {
		// videoPath stays set after recording stops, so back still asks about discarding an
		// already recorded file.
		if (recorder != null || videoPath != null) {
			stopRecording();
			showDialog(R.string.discard_video_prompt, new RecorderDeleteFileListener(this));
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		if (recorder != null) {
			// Only release() runs here, with no stop(), for a recorder still held when the
			// activity ends.
			recorder.release();
		}
		super.onDestroy();
	}
}
