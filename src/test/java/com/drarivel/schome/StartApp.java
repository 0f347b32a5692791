package com.drarivel.schome;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app's launcher screen, as the manifest names it, against the backend
 * replacement and prints the texts that it shows. The host's part only; not a test.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The launcher screen comes from the manifest and is loaded by class name, so no screen
        // class is written here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(cls, launch).setup().get();
        // Runs the main looper in 50 ms steps for 3 seconds of real time. The sleep gives
        // background replies time to arrive before the texts are printed.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        System.out.println("== " + screen.getClass().getSimpleName() + " shows:");
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
