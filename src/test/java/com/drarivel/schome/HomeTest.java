/*
 * Robolectric tests that drive the home screen against the test server: first start with the
 * guide, banner and hot-teacher taps, the common-info cache, picking a city and the entry buttons.
 * Static helpers make accounts through SchomeApi and log in by clicking from home to the login
 * screen. Every MainActivity built by start() is kept in SCREENS, and the @After method ends them
 * all. home() marks the guide as seen and returns only once the banner and hot teachers have
 * loaded. OrdersTest reuses newAccount, and this class uses its clickRow.
 */
package com.drarivel.schome;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivel.schome.activity.FindTechActivity;
import com.drarivel.schome.activity.GuideActivity;
import com.drarivel.schome.activity.HotListActivity;
import com.drarivel.schome.activity.LoginActivity;
import com.drarivel.schome.activity.MainActivity;
import com.drarivel.schome.activity.MyCouponActivity;
import com.drarivel.schome.activity.MyProfileActivity;
import com.drarivel.schome.activity.NearbyUseTeacherActivity;
import com.drarivel.schome.activity.PickCityActivity;
import com.drarivel.schome.activity.PostTaskActivity;
import com.drarivel.schome.activity.SearchActivity;
import com.drarivel.schome.activity.SystemMessageActivity;
import com.drarivel.schome.activity.TechDetailActivity;
import com.drarivel.schome.activity.WebViewActivity;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.App;
import com.drarivel.schome.utils.PrefUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.drarivel.schome.OrdersTest.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: news, hot teachers, tip count, common info cache, city, entries. */
public class HomeTest extends AppTestBase {

    /**
     * Seeds the counter from the clock so that separate runs start from different numbers; for
     * example, millis ending in 123456 give 1234560. The cast binds to the modulo result before
     * the multiply, so the seed stays below 10,000,000 and fits the eight digits of newPhone.
     */
    private static final java.util.concurrent.atomic.AtomicInteger PHONES = new java.util.concurrent.atomic.AtomicInteger(
            (int) (System.currentTimeMillis() % 1000000) * 10);

    /** A phone number no account of this server has yet. */
    static String newPhone() {
        // Each call takes the next counter value, zero-padded to eight digits after "139"; from
        // the seed 1234560 the first phone is 13901234561.
        return String.format("139%08d", PHONES.incrementAndGet());
    }

    /** A new account with the given password, made through the app's API calls; returns its phone. */
    static String newAccount(String password) {
        String phone = newPhone();
        // A one-element array so that the callback lambda can store the reply, which this thread
        // then polls.
        String[] reply = new String[1];
        // The verify code must be asked for first: setPassword below reads the code the server
        // recorded for this phone.
        SchomeApi.sendVerifyCode(phone, 1, r -> reply[0] = r, null);
        waitFor(() -> reply[0] != null);
        // Cleared so that the next wait does not pass at once on the first reply.
        reply[0] = null;
        SchomeApi.setPassword(phone, password, server.lastCode(phone), "", r -> reply[0] = r, null);
        waitFor(() -> reply[0] != null);
        // The reply is the assertion message, so a failing status shows the server's whole answer.
        assertTrue(reply[0], reply[0].contains("\"StatusCode\":200"));
        return phone;
    }

    /** The server's answer to a log-in with that phone and password. */
    static String serverLogin(String phone, String password) {
        String[] reply = new String[1];
        SchomeApi.login(phone, password, r -> reply[0] = r, null);
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** Home → my account → "log in": the login screen as a visitor reaches it. */
    static LoginActivity toLogin(MainActivity main) {
        // A visitor reaches login only through the profile tab's "log in" button, so both screens
        // are taken in turn.
        main.findViewById(R.id.tab_me_rb).performClick();
        MyProfileActivity profile = next(main, MyProfileActivity.class);
        profile.findViewById(R.id.login_now_btn).performClick();
        return next(profile, LoginActivity.class);
    }

    /** Logs in from the home screen; the login hands back to that home screen (singleTask), which is returned. */
    static MainActivity logIn(String phone, String password) {
        // The home screen is started first because the login later hands control back to it.
        MainActivity main = home();
        LoginActivity login = toLogin(main);
        ((EditText) login.findViewById(R.id.phone_number_et)).setText(phone);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // The login reply comes back asynchronously, and the screen finishes only after it
        // arrives.
        waitFor(() -> login.isFinishing());
        // Without this, MainActivity never receives the intent that login sent it, and the
        // returned screen would not reflect the log-in.
        backHome(login);
        return main;
    }

    /** The screen opened MainActivity: being singleTask, the running one gets the intent and comes back to front. */
    static void backHome(Activity from) {
        // Consumes the intent that the finished screen started; it must target MainActivity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Takes the newest controller in SCREENS as the running instance, so the latest start()
        // must be the home screen being returned to.
        ActivityController<?> main = SCREENS.get(SCREENS.size() - 1);
        // Pausing before newIntent and resuming after follows the order Android uses when
        // delivering to a singleTask activity that is already running.
        main.pause().newIntent(intent).resume();
    }

    /**
     * Every MainActivity controller built by start() during a test; closeAll() empties it.
     */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    /** Starts the launcher activity, kept so that closeScreens() can end it (it registers with the chat SDK). */
    static MainActivity start() {
        // setup() runs create, start and resume, so the screen is live and has begun its loads
        // when this returns.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SCREENS.add(main);
        return main.get();
    }

    @After
    public void closeScreens() {
        // Runs after each test so that no home screen from one test stays registered into the
        // next.
        closeAll();
    }

    /**
     * Static so that other test classes that use start() can end the same screens.
     */
    static void closeAll() {
        for (ActivityController<?> c : SCREENS) {
            try {
                // A controller whose activity has already ended may throw on these calls; that is
                // ignored so the rest still close.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already ended
            }
        }
        // Emptied so that the next test's backHome() finds only its own screens.
        SCREENS.clear();
    }

    /** A start after the first: the guide has been seen. */
    static MainActivity home() {
        // Set before the start, so MainActivity skips the guide and stays the front screen.
        PrefUtils.putInt(RuntimeEnvironment.getApplication(), "PREF_KEY_GUIDE_SHOWN", 1);
        MainActivity main = start();
        // Waits for both the banner adapter and a known hot teacher's name, so callers can click
        // either at once.
        waitFor(() -> ((ViewPager) main.findViewById(R.id.banner_vp)).getAdapter() != null
                && texts(main).contains("王建国"));
        return main;
    }

    @Test
    public void firstStartShowsGuideThenHomeShowsNewsTeachersAndTipCount() {
        // With the guide preference unset, the first start opens GuideActivity.
        MainActivity first = start();
        GuideActivity guide = next(first, GuideActivity.class);
        guide.findViewById(R.id.start_btn).performClick();
        assertTrue(guide.isFinishing());

        // The second start opens nothing further, so the guide's start button must have recorded
        // that the guide was seen.
        MainActivity main = start();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        waitFor(() -> texts(main).containsAll(Arrays.asList("寒假班开始报名", "小学", "王建国", "艺术", "郑琴")));
        assertEquals("南昌", ((TextView) main.findViewById(R.id.city_tv)).getText().toString());
        // Nobody has answered a task of a visitor: the tip counts the teachers of the city (8 in Nanchang),
        // rising over a second once the tip reply is in.
        TextView tip = main.findViewById(R.id.tech_num_tv);
        // Each poll moves the main looper's clock 100 ms, letting the count's delayed updates run
        // until it reaches 8.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "8".equals(tip.getText().toString());
        });
    }

    @Test
    public void bannerOpensItsPageAndHotTeacherOpensTheTeacher() {
        MainActivity main = home();
        ViewPager banner = (ViewPager) main.findViewById(R.id.banner_vp);
        // The first page of the pager; its title is compared with the web screen's title.
        View page = banner.getChildAt(0);
        String title = ((TextView) page.findViewById(R.id.banner_title_tv)).getText().toString();
        page.performClick();
        WebViewActivity web = next(main, WebViewActivity.class);
        String url = web.getIntent().getStringExtra("KEY_WEB_URL");
        assertTrue(url, url.startsWith(server.baseUrl() + "info/news.html?Id="));
        assertEquals(title, ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_wv)).getLastLoadedUrl());

        // Hot teachers load after the banner, so the row is awaited before it is fetched.
        waitFor(() -> withText(main.findViewById(R.id.hot_teacher_ll), "孙丽") != null);
        View row = withText(main.findViewById(R.id.hot_teacher_ll), "孙丽");
        row.performClick();
        TechDetailActivity detail = next(main, TechDetailActivity.class);
        assertEquals("T0004", detail.getIntent().getStringExtra("KEY_TEACHER_ID"));
    }

    @Test
    public void commonInfoAndArticlesAreStoredAndAnUnchangedChecksumKeepsTheCache() {
        home();
        // Both the articles and the stored checksum are awaited, since they come from separate
        // answers.
        waitFor(() -> App.getSysArticles() != null && !PrefUtils.getString(RuntimeEnvironment.getApplication(), "PREF_KEY_CHECKSUM").isEmpty());
        assertNotNull(App.getCommonInfo().EaseUserDB);
        assertEquals("常见问题", App.getSysArticles().get(0).getTitle());

        // The next start sends the stored checksum; the server answers 100 and the stored copy stays in use.
        String stored = PrefUtils.getString(RuntimeEnvironment.getApplication(), "PREF_KEY_COMMON_INFO_JSON");
        // Marks the stored copy with a "cached-" prefix so that the test can tell a value read
        // from the cache from one freshly served.
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "PREF_KEY_COMMON_INFO_JSON",
                stored.replace("\"EaseUserDefaultPsw\":\"", "\"EaseUserDefaultPsw\":\"cached-"));
        // Clears the in-memory copy, so the next start has to supply it again.
        App.setCommonInfo(null);
        Object before = App.getCommonInfo();
        start();
        // Waits until the start has replaced the copy taken just before it; the marker then proves
        // it came from the preferences and not the server.
        waitFor(() -> App.getCommonInfo() != before);
        assertTrue(App.getCommonInfo().EaseUserDefaultPsw.startsWith("cached-"));
    }

    @Test
    public void choosingACityStoresIt() {
        MainActivity main = home();
        main.findViewById(R.id.city_tv).performClick();
        // The intent that the city tap asked for; the pick screen is built from it so that the
        // result can be matched back to it.
        Intent asked = shadowOf(main).getNextStartedActivity();
        PickCityActivity pick = Robolectric.buildActivity(PickCityActivity.class, asked).setup().get();
        ((EditText) pick.findViewById(R.id.search_et)).setText("上海");
        ListView cities = (ListView) pick.findViewById(R.id.city_lv);
        // The search narrows the list to two rows; the test taps row 1.
        assertEquals(2, cities.getAdapter().getCount());
        clickRow(cities, 1);
        assertTrue(pick.isFinishing());
        // Robolectric does not route results between activities built separately, so the pick
        // screen's result is handed to the home screen here.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals("上海", PrefUtils.getString(main, "PREF_KEY_CHOOOSED_CITY"));
        assertEquals("上海", ((TextView) main.findViewById(R.id.city_tv)).getText().toString());
        // The home screen reloads for the new city: its hot teachers are Shanghai's.
        waitFor(() -> texts(main).contains("陈刚") && !texts(main).contains("王建国"));
    }

    @Test
    public void entriesOpenTheirScreens() {
        MainActivity visitor = home();
        // As a visitor, posting a task goes to login instead.
        visitor.findViewById(R.id.post_task_tv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(visitor).getNextStartedActivity().getComponent().getClassName());
        // The logged-in home screen is a different instance from the visitor's.
        MainActivity main = logIn(PHONE, PASSWORD);
        Object[][] entries = { { R.id.search_tv, SearchActivity.class }, { R.id.message_btn, SystemMessageActivity.class },
                { R.id.find_tech_tv, FindTechActivity.class }, { R.id.nearby_tv, NearbyUseTeacherActivity.class },
                { R.id.hot_list_tv, HotListActivity.class }, { R.id.post_task_tv, PostTaskActivity.class },
                { R.id.my_coupon_tv, MyCouponActivity.class }, { R.id.tab_find_rb, FindTechActivity.class },
                { R.id.tab_post_rb, PostTaskActivity.class }, { R.id.tab_me_rb, MyProfileActivity.class } };
        // getNextStartedActivity consumes the intent, so each round checks only the screen that
        // its own tap opened.
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), opened.getComponent().getClassName());
        }
        // The "初中" title in the hot-teacher area is clickable and opens teacher search, with that
        // grade passed in TeachClassName.
        withText(main.findViewById(R.id.hot_teacher_ll), "初中").performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(FindTechActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("初中", opened.getStringExtra("TeachClassName"));
    }

    /** The clickable view (row or title) that shows the text. */
    private static View withText(View root, String text) {
        // Matches only on a TextView's exact full text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Depth first; the loop stops at once if root is not a ViewGroup.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View child = ((ViewGroup) root).getChildAt(i), found = withText(child, text);
            if (found != null) {
                // On the way back up, each level swaps in its own child if that child has a click
                // listener, so the result is the outermost clickable view below root on the path.
                // For example, in root > A(clickable) > B(clickable) > text, the result is A; with
                // no clickable views, it is the text itself.
                return child.hasOnClickListeners() ? child : found;
            }
        }
        // Also returned when root is a leaf that does not match.
        return null;
    }
}
