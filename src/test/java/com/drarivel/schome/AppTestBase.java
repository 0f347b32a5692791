package com.drarivel.schome;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivel.schome.activity.LoginActivity;
import com.drarivel.schome.base.App;
import com.drarivel.schome.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend replacement once and points the app's server setting at it; small driving helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Shared by every test class in the JVM, so the server and its port are set up only once per
     * run.
     */
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        // @BeforeClass runs for each subclass; the null check lets only the first one start the
        // server, and later classes reuse its URL.
        if (server == null) {
            // Port 0 lets the server take any free port, so the real address is known only from
            // baseUrl() afterwards.
            server = BackendServer.start(0);
            System.setProperty("schome.server.url", server.baseUrl());
        }
    }

    /** The app keeps its user and caches in statics, which outlive one test in the same sandbox. */
    @Before
    public void forgetAppState() {
        App.setCurrentUser(null);
        App.setCommonInfo(null);
        App.setSysArticles(null);
        // Robolectric drops the pending animation frames between tests; nineoldandroids would then
        // never schedule a frame for a later animation.
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
    }

    /** Hands the reply to the screen's own listener class, built as the screen builds it. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    protected static void reply(String listener, String body, Object... screen) throws Exception {
        // Takes the first declared constructor, so the listener class must have exactly one, and
        // screen must match its parameters in order, or newInstance throws.
        java.lang.reflect.Constructor<?> c = Class.forName("com.drarivel.schome.activity." + listener).getDeclaredConstructors()[0];
        c.setAccessible(true);
        ((com.android.volley.Response.Listener) c.newInstance(screen)).onResponse(body);
    }

    /** Replies still on their way belong to this test's screens: they are dropped, not handed to the next test. */
    @After
    public void dropPendingReplies() throws Exception {
        // The field name and its static-ness are relied on: get(null) works only for a static
        // field. The always-true filter cancels every queued request.
        java.lang.reflect.Field queue = com.drarivel.schome.api.HttpClient.class.getDeclaredField("queue");
        queue.setAccessible(true);
        ((com.android.volley.RequestQueue) queue.get(null)).cancelAll(request -> true);
    }

    /** Runs the main looper until the condition holds (the app's replies come from real threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        // The deadline is wall-clock time, about 10 seconds, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs the tasks posted to the main looper before each check, so replies posted from
            // worker threads reach the screens.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                // At 20 ms a poll, the deadline allows roughly 500 checks.
                Thread.sleep(20);
            } catch (Exception e) {
                // An exception from the condition fails at once instead of being retried until the
                // deadline.
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** The seed's parent account. */
    protected static final String PHONE = "13800000000", PASSWORD = "123456";

    /** Logs in through the login screen as a user would, and waits until it has handed back. */
    protected static LoginActivity login(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_number_et)).setText(phone);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // The login screen finishing is the only sign that it has handed back.
        waitFor(() -> login.isFinishing());
        return login;
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Builds the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Null is checked first so getComponent() is never called on a missing intent.
        // getNextStartedActivity() consumes the intent, so a second call sees the one before it.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The texts that the screen shows. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so none of its texts are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
