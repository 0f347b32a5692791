/*
 * Robolectric tests that drive the account screen and the screens it opens, against the test
 * server reached through `server.baseUrl()`. Each test logs in with the `HomeTest` helpers and
 * opens the profile tab. It then clicks views, and checks the intents that were queued, the
 * toasts, the screen text and what the server stores. Server data is read through `SchomeApi`
 * callbacks. Each callback fills a one-element array, and `reply` polls that array and parses it.
 * After every test, `closeScreens` shuts the screens that were opened.
 */
package com.drarivel.schome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivel.schome.activity.CropImageActivity;
import com.drarivel.schome.activity.FavoriteTeacherActivity;
import com.drarivel.schome.activity.MainActivity;
import com.drarivel.schome.activity.MessageActivity;
import com.drarivel.schome.activity.MyInfoActivity;
import com.drarivel.schome.activity.MyOrderActivity;
import com.drarivel.schome.activity.MyProfileActivity;
import com.drarivel.schome.activity.PayPsdManageActivity;
import com.drarivel.schome.activity.SelectCouponActivity;
import com.drarivel.schome.activity.SetPayPsdActivity;
import com.drarivel.schome.activity.SettingActivity;
import com.drarivel.schome.activity.ShareAcitvity;
import com.drarivel.schome.activity.SystemMessageActivity;
import com.drarivel.schome.activity.TaskManageActivity;
import com.drarivel.schome.activity.WebViewActivity;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.App;
import com.drarivel.schome.utils.PrefUtils;
import com.drarivel.schome.widget.BadgeView;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static com.drarivel.schome.HomeTest.logIn;
import static com.drarivel.schome.HomeTest.newAccount;
import static com.drarivel.schome.HomeTest.serverLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My account, profile, settings, pay password, system messages, share. */
public class ProfileTest extends AppTestBase {

    /**
     * Casts to `TextView`, so the id may also name an `EditText`, which extends it.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, as if the user had typed it, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Polls until the latest toast equals the text. This is needed when the toast comes from a
     * server reply. Checks made synchronously at input time can read `ShadowToast` right away
     * instead.
     */
    private static void toastSays(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The started activity, built with its controller so that the test can resume it later. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        // `getNextStartedActivity` takes the queued intent off the queue, so a second call returns
        // the next one, or null. The same intent is passed to `buildActivity` so its extras reach
        // the new screen, and `setup()` runs it to resumed.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * Clicking the "me" tab must have started the profile activity, or the assertion in `open`
     * fails.
     */
    private static ActivityController<MyProfileActivity> profile(MainActivity main) {
        main.findViewById(R.id.tab_me_rb).performClick();
        return open(main, MyProfileActivity.class);
    }

    /**
     * The callback fills `holder[0]` asynchronously. The method waits for it, then parses it, and
     * it throws if the reply is not a JSON object.
     */
    private static JsonObject reply(String[] holder) {
        waitFor(() -> holder[0] != null);
        return JsonParser.parseString(holder[0]).getAsJsonObject();
    }

    @After
    public void closeScreens() {
        HomeTest.closeAll();
    }

    /**
     * The figures are fetched from the same API. Waiting until `integral_tv` starts with its label
     * means the screen's own request has been shown before the texts are compared.
     */
    @Test
    public void myAccountShowsTheUserAndFiguresAndOpensEachEntry() {
        MyProfileActivity profile = profile(logIn(PHONE, PASSWORD)).get();
        String[] info = new String[1];
        SchomeApi.getParentInfo(r -> info[0] = r, null);
        JsonObject figures = reply(info).getAsJsonObject("DataInfo").getAsJsonObject("SingleData");
        waitFor(() -> text(profile, R.id.integral_tv).startsWith("积分"));
        assertEquals("李芳", text(profile, R.id.tech_name_tv));
        assertEquals("培训:" + figures.get("TrainCount").getAsInt() + "次", text(profile, R.id.train_times_tv));
        // The expected text uses Java float formatting. For example, a `TrainPaySum` of 12 gives
        // "消费:12.0元".
        assertEquals("消费:" + figures.get("TrainPaySum").getAsFloat() + "元", text(profile, R.id.wallet_tv));
        assertEquals("积分:" + figures.get("IntegralNum").getAsInt(), text(profile, R.id.integral_tv));
        assertEquals(View.GONE, profile.findViewById(R.id.login_now_btn).getVisibility());

        // Pairs of a clickable view id and the activity it must start. Each loop pass takes that
        // click's intent off the queue. A click that started nothing would leave null and fail
        // with an exception.
        Object[][] entries = { { R.id.my_task_tv, TaskManageActivity.class }, { R.id.order_manage_tv, MyOrderActivity.class },
                { R.id.my_info_tv, MyInfoActivity.class }, { R.id.favorite_teacher_tv, FavoriteTeacherActivity.class },
                { R.id.coupon_tv, SelectCouponActivity.class }, { R.id.setting_tv, SettingActivity.class },
                { R.id.message_btn, MessageActivity.class }, { R.id.share_tv, ShareAcitvity.class } };
        for (Object[] entry : entries) {
            profile.findViewById((Integer) entry[0]).performClick();
            Intent opened = shadowOf(profile).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void aPickedPictureIsCroppedUploadedAndStored() throws Exception {
        // A fresh account is used, so the upload does not change the shared test user.
        MyProfileActivity profile = profile(logIn(newAccount("head11"), "head11")).get();
        profile.findViewById(R.id.tech_head_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_pic_btn).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery is another app: it hands back a picture file.
        File picture = new File(profile.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the pick result to the profile's `onActivityResult` with a `file:` URI, as the
        // gallery would.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropAsked = shadowOf(profile).getNextStartedActivity();
        // `visible()` is added after `setup()`, so the crop screen's window is shown before OK is
        // pressed.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropAsked).setup().visible().get();
        crop.findViewById(R.id.ok_imgBtn).performClick();
        assertTrue(crop.isFinishing());
        // The crop screen's result code and intent are handed back to the profile by hand, which
        // finishes the pick-crop-upload chain.
        shadowOf(profile).receiveResult(cropAsked, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        toastSays("修改成功");

        String head = App.getCurrentUser().getHeadImgurl();
        // The stored head URL is relative, so it is appended to the server's base URL when
        // fetched.
        assertTrue(head, head.startsWith("upload/head/"));
        String[] info = new String[1];
        SchomeApi.getParentInfo(r -> info[0] = r, null);
        assertEquals(head, reply(info).getAsJsonObject("DataInfo").getAsJsonObject("SingleData").get("HeadUrl").getAsString());
        byte[] served = new java.net.URL(server.baseUrl() + head).openStream().readAllBytes();
        // Bytes 1 to 3 of every PNG file are the ASCII letters "PNG", which shows that the server
        // kept the image as a PNG.
        assertEquals("PNG", new String(served, 1, 3, "ISO-8859-1"));
    }

    @Test
    public void editMyNameIsStoredAndShown() {
        String phone = newAccount("name11");
        ActivityController<MyProfileActivity> profile = profile(logIn(phone, "name11"));
        // A new account has no name yet, so the screen shows the phone number.
        assertEquals(phone, text(profile.get(), R.id.tech_name_tv));
        profile.get().findViewById(R.id.my_info_tv).performClick();
        MyInfoActivity info = next(profile.get(), MyInfoActivity.class);
        // A name of only spaces is rejected before any request is sent, so the toast can be read
        // at once.
        type(info, R.id.parent_name_tv, "  ");
        info.findViewById(R.id.save_btn).performClick();
        assertEquals("家长姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(info, R.id.parent_name_tv, "王小明");
        info.findViewById(R.id.save_btn).performClick();
        waitFor(() -> info.isFinishing());

        // Pausing and resuming the same profile controller makes it show the name that was just
        // saved.
        profile.pause().resume();
        assertEquals("王小明", text(profile.get(), R.id.tech_name_tv));
        // The new name must also come back from a fresh login, which proves the server stored it.
        assertTrue(serverLogin(phone, "name11").contains("\"Name\":\"王小明\""));
    }

    @Test
    public void setThePayPasswordThenChangeIt() {
        ActivityController<MyProfileActivity> profile = profile(logIn(newAccount("pay111"), "pay111"));
        profile.get().findViewById(R.id.setting_tv).performClick();
        SettingActivity settings = next(profile.get(), SettingActivity.class);
        settings.findViewById(R.id.pay_psd_tv).performClick();
        SetPayPsdActivity set = next(settings, SetPayPsdActivity.class);
        type(set, R.id.pay_psd_et, "123456");
        // The confirmation differs by one digit, so the mismatch toast comes before any request.
        type(set, R.id.confirm_pay_psd_et, "123457");
        set.findViewById(R.id.confirm_btn).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(set, R.id.confirm_pay_psd_et, "123456");
        set.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> set.isFinishing());

        settings.findViewById(R.id.pay_psd_tv).performClick();
        PayPsdManageActivity manage = next(settings, PayPsdManageActivity.class);
        // The server checks the old password, so the test waits for the toast, which arrives
        // asynchronously.
        type(manage, R.id.old_psd_et, "654321");
        type(manage, R.id.pay_psd_et, "222222");
        type(manage, R.id.confirm_pay_psd_et, "222222");
        manage.findViewById(R.id.confirm_btn).performClick();
        toastSays("原支付密码错误");
        // Only the old password is corrected; the two new fields still hold 222222.
        type(manage, R.id.old_psd_et, "123456");
        manage.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> manage.isFinishing());
    }

    @Test
    public void settingsOpenHelpArticlesShowTheVersionAndRate() {
        ActivityController<MyProfileActivity> profile = profile(logIn(PHONE, PASSWORD));
        // Waits until `App` holds the system articles before settings is opened.
        waitFor(() -> App.getSysArticles() != null);
        profile.get().findViewById(R.id.setting_tv).performClick();
        SettingActivity settings = next(profile.get(), SettingActivity.class);
        assertEquals("当前版本：1.0", text(settings, R.id.version_tv));
        settings.findViewById(R.id.normal_problem_tv).performClick();
        WebViewActivity web = next(settings, WebViewActivity.class);
        assertEquals("常见问题", text(web, R.id.title_tv));
        // The help page is the article with Id 1 on the test server, passed as the `KEY_WEB_URL`
        // extra.
        assertEquals(server.baseUrl() + "info/article.html?Id=1", web.getIntent().getStringExtra("KEY_WEB_URL"));
        settings.findViewById(R.id.rate_us_tv).performClick();
        Intent market = shadowOf(settings).getNextStartedActivity();
        // "Rate us" opens the store URI built from the app's own package name.
        assertEquals(Uri.parse("market://details?id=" + settings.getPackageName()), market.getData());
    }

    /** The server sends system messages on its own events; puts messages 1..count down for the account. */
    @SuppressWarnings("unchecked")
    static void putMessages(String phone, int count) throws Exception {
        // `getDeclaredField` looks only in the server's runtime class, so `lists` must be declared
        // there. The map's `"messages"` list is changed in place.
        Field lists = server.getClass().getDeclaredField("lists");
        lists.setAccessible(true);
        List<JsonObject> messages = ((Map<String, List<JsonObject>>) lists.get(server)).get("messages");
        for (int i = 1; i <= count; i++) {
            // The Ids continue from the list size, so they stay unique across calls. For example,
            // an empty list with a count of 2 gives Ids 9000 and 9001, text "消息1" and "消息2", and
            // Status 0. The day is padded to two digits.
            messages.add(JsonParser.parseString("{\"Id\":" + (9000 + messages.size()) + ",\"Message\":\"消息" + i + "\",\"Account\":\""
                    + phone + "\",\"AppType\":1,\"Status\":0,\"SentDatetime\":\"2027-01-" + String.format("%02d", i) + "T08:00:00\"}").getAsJsonObject());
        }
    }

    @Test
    public void systemMessagesListMarkReadAndClear() throws Exception {
        String phone = newAccount("msg111");
        // The messages are added before login, so the unread count fetched at login includes them.
        putMessages(phone, 2);
        MainActivity main = logIn(phone, "msg111");
        // The unread count is kept in preferences, and the badge and tab text read it.
        waitFor(() -> PrefUtils.getInt(main, "KEY_NO_VIEW_COUNT", 0) == 2);
        assertEquals("2", text(main, R.id.message_num_tv));
        BadgeView badge = badge(profile(main).get().getWindow().getDecorView());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());

        main.findViewById(R.id.message_btn).performClick();
        SystemMessageActivity list = next(main, SystemMessageActivity.class);
        waitFor(() -> texts(list).contains("消息1") && texts(list).contains("消息2"));
        // Opening the list resets the local count to 0, and the server must also report no unread
        // messages.
        assertEquals(0, PrefUtils.getInt(list, "KEY_NO_VIEW_COUNT", -1));
        String[] count = new String[1];
        SchomeApi.getUnreadMessageCount(r -> count[0] = r, null);
        assertEquals(0, reply(count).getAsJsonObject("DataInfo").get("SingleData").getAsInt());

        list.findViewById(R.id.clear_tv).performClick();
        toastSays("消息已清空");
        // After clearing, the empty view must show and the old rows must be gone.
        waitFor(() -> list.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE && !texts(list).contains("消息1"));
    }

    @Test
    public void systemMessagesTouchedWhilePullDownReloadsDoNotCrash() throws Exception {
        String phone = newAccount("msg222");
        putMessages(phone, 3);
        MainActivity main = logIn(phone, "msg222");
        main.findViewById(R.id.message_btn).performClick();
        SystemMessageActivity screen = next(main, SystemMessageActivity.class);
        waitFor(() -> texts(screen).contains("消息3"));
        PullToRefreshListView pull = screen.findViewById(R.id.message_lv);
        ListView list = pull.getRefreshableView();
        ChatTestBase.layout(list);
        // The row is taken before the refresh starts, so the touch below lands where the row was.
        View row = list.getChildAt(3);
        pull.setRefreshing();
        // The pull's reload starts; the finger comes down on the list before page 1 is back.
        while (list.getAdapter().getCount() > 2) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        long t = SystemClock.uptimeMillis();
        // An `ACTION_DOWN` at x 100, at the vertical middle of the captured row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, (row.getTop() + row.getBottom()) / 2, 0));
        // The test passes if the list refills and the refresh ends without an exception from the
        // touch.
        waitFor(() -> texts(screen).contains("消息3") && !pull.isRefreshing());
    }

    @Test
    public void shareGoesToTheAbsentWechatAndDeliversNothing() {
        MyProfileActivity profile = profile(logIn(PHONE, PASSWORD)).get();
        profile.findViewById(R.id.share_tv).performClick();
        ShareAcitvity share = next(profile, ShareAcitvity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.share_to_weixin_btn).performClick();
        dialog.findViewById(R.id.share_to_friend_btn).performClick();
        // Null means neither share button queued any activity.
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    /**
     * A depth-first, pre-order search that returns the first `BadgeView` it finds, or null. The
     * loop condition checks for `ViewGroup` on every pass, so views that are not groups end the
     * search at once.
     */
    private static BadgeView badge(View root) {
        if (root instanceof BadgeView) {
            return (BadgeView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            BadgeView found = badge(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
