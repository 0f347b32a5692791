/*
 * Runs 200 ms after the disconnect handling. It saves the call record, starts an 800 ms fade of
 * the root layout and finishes the activity.
 */
package com.drarivel.schome.activity;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class FadeOutRunnable implements Runnable {

    final CallDisconnectedRunnable outer;
    FadeOutRunnable(CallDisconnectedRunnable disconnectedRunnable) {
        this.outer=disconnectedRunnable;
    }

    @Override
    public void run() {
        outer.outer.activity.saveCallRecord(1);
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(800);
        outer.outer.activity.rootLayout.startAnimation(animation);
        // finish() is called right after the fade starts, without waiting for the animation to
        // end.
        outer.outer.activity.finish();
    }

}
