/*
 * A fixed-size popup, centred over an anchor view, that shows a recording hint, the elapsed
 * seconds and a volume bar. The seconds and volume setters post their updates to a Handler on the
 * main looper, so those widgets change only on the UI thread. resetView sets them directly
 * instead. showAt, isPopupShowing and dismissPopup pass through to the PopupWindow.
 */
package com.drarivel.schome.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Popup shown while recording: the recorded seconds and the current volume. The setters may be
 * called from any thread.
 */
public class VoicePopUpWindow {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PopupWindow popup;
    private final TextView secondsView;
    private final ProgressBar volumeBar;

    public VoicePopUpWindow(Context context) {
        // Popup side of 150dp in pixels; the volume bar takes two-thirds of it.
        int size = (int) (150 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Translucent black behind the white text.
        content.setBackgroundColor(0xB0000000);
        TextView hint = new TextView(context);
        hint.setText("正在录音");
        hint.setTextColor(Color.WHITE);
        secondsView = new TextView(context);
        secondsView.setTextColor(Color.WHITE);
        volumeBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        volumeBar.setMax(32767); // MediaRecorder amplitudes run up to 32767
        content.addView(hint);
        content.addView(secondsView);
        content.addView(volumeBar, new LinearLayout.LayoutParams(size * 2 / 3, LinearLayout.LayoutParams.WRAP_CONTENT));
        popup = new PopupWindow(content, size, size);
        // A transparent window background, so only the content's own background shows.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        resetView();
    }

    public void setRecordSeconds(final int seconds) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The seconds followed by a double quote mark, as resetView's starting text shows.
                secondsView.setText(seconds + "\"");
            }
        });
    }

    public void setVolumeLevel(final int amplitude) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // ProgressBar clamps the value to the 32767 max; an amplitude of 16384 fills about
                // half the bar.
                volumeBar.setProgress(amplitude);
            }
        });
    }

    public void resetView() {
        secondsView.setText("0\"");
        volumeBar.setProgress(0);
    }

    public void showAt(View anchor) {
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public boolean isPopupShowing() {
        return popup.isShowing();
    }

    public void dismissPopup() {
        popup.dismiss();
    }
}
