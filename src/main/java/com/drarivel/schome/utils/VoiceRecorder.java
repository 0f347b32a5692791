/*
 * Records microphone audio as AMR narrow-band into a file under the given directory, holding at
 * most one MediaRecorder at a time. startRecord replaces any running recording, stopRecord ends
 * and releases it, and getAmplitude reads the peak level while a recorder is held.
 */
package com.drarivel.schome.utils;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records AMR voice notes from the microphone.
 */
public class VoiceRecorder {
	private MediaRecorder recorder;

	public void startRecord(String dir, String fileName) {
		// Ends any recording in progress first, so a second start never leaves an earlier recorder
		// running.
		stopRecord();
		new File(dir).mkdirs();
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(dir + "/" + fileName);
		try {
			recorder.prepare();
			recorder.start();
		} catch (IOException e) {
			e.printStackTrace();
			recorder.release();
			recorder = null;
		}
	}

	/**
	 * Does nothing when not recording.
	 */
	public void stopRecord() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			recorder.release();
			recorder = null;
		}
	}

	public int getAmplitude() {
		// Reads the field once, so the null check and the call use the same object.
		MediaRecorder r = recorder;
		return r == null ? 0 : r.getMaxAmplitude();
	}
}
