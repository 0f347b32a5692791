/*
 * Runs the task flows end to end: posting a task from the main screen, listing and bulk-cancelling
 * the user's tasks, a task's detail with voice playback and cancel, and choosing a responding
 * teacher through coupons to checkout. start logs a parent in and empties the started-activity
 * queue, so later next(...) calls see only screens the test opens. publish and call create server
 * state through SchomeApi directly. clickRow, idle, row and shown come from OrdersTest, and
 * several tests rely on server seed data such as task K0002.
 */
package com.drarivel.schome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.drarivel.schome.activity.CheckoutCounterActivity;
import com.drarivel.schome.activity.ConfirmTaskActivity;
import com.drarivel.schome.activity.MainActivity;
import com.drarivel.schome.activity.MyProfileActivity;
import com.drarivel.schome.activity.PostTaskActivity;
import com.drarivel.schome.activity.ReceiveTechActivity;
import com.drarivel.schome.activity.ReceiveTechFilterActivity;
import com.drarivel.schome.activity.SelectCouponActivity;
import com.drarivel.schome.activity.TaskDetailActivity;
import com.drarivel.schome.activity.TaskManageActivity;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.CouponEntity;
import com.drarivel.schome.entity.TaskEntity;
import com.drarivel.schome.support.ApiConfig;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import static com.drarivel.schome.OrdersTest.clickRow;
import static com.drarivel.schome.OrdersTest.idle;
import static com.drarivel.schome.OrdersTest.row;
import static com.drarivel.schome.OrdersTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: posting a task, my tasks, a task's detail, choosing a responding teacher. */
public class TasksTest extends AppTestBase {
    /**
     * A second parent phone. The cancel and detail tests log in with it and publish their own
     * tasks under it.
     */
    static final String OTHER = "13800000002";

    /**
     * Both timestamps are the current uptime and the point is (1,1). The hold time between a DOWN
     * and its UP comes only from the idle calls the tests put between them.
     */
    private static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The app's start, then logged in as that parent (login needs the start's common info). */
    static MainActivity start(String phone) {
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> App.getCommonInfo() != null);
        login(phone, PASSWORD);
        // the login screen hands over to the main screen once the chat login has answered
        waitFor(() -> {
            // peek leaves the intent queued. The loop below then drains it together with anything
            // started before it.
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
        });
        // Once the queue is empty, next(main, ...) can only see screens that the test itself
        // opens.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue; // forget the screens started so far (main, first-run guide)
        }
        return main;
    }

    /** Calls the server as the app does and hands back its reply. */
    static String call(BiConsumer<Response.Listener<String>, Response.ErrorListener> api) {
        String[] reply = new String[1];
        // The error listener also fills the slot, so waitFor ends on a failed request too. The
        // returned "error ..." text then shows the failure in whatever assertion reads it.
        api.accept(s -> reply[0] = s, e -> reply[0] = "error " + e);
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** OK in the confirm dialog, then, once the server has answered, OK in its message. */
    private static void okThenOk() {
        // The confirm dialog is kept so the wait can tell when a different alert, the server's
        // result message, has become the latest one.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle(0) runs the work posted by the second click, such as a list update, before the
        // caller reads the screen.
        idle(0);
    }

    /** My tasks as the user opens it: the profile tab, then its my_task_tv. */
    private static TaskManageActivity myTasks(MainActivity main) {
        main.findViewById(R.id.tab_me_rb).performClick();
        MyProfileActivity me = next(main, MyProfileActivity.class);
        me.findViewById(R.id.my_task_tv).performClick();
        return next(me, TaskManageActivity.class);
    }

    /** The task codes that the list shows, top down (after its load from the server). */
    private static List<String> codes(TaskManageActivity tasks) {
        // The inner ListView counts header and footer rows. The loop covers only data rows and
        // offsets each position by the header count; with one header, one footer and a count of 5,
        // it reads positions 1 to 3.
        ListView list = tasks.findViewById(android.R.id.list);
        waitFor(() -> !((PullToRefreshListView) tasks.findViewById(R.id.task_lv)).isRefreshing());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++) {
            out.add(((TaskEntity) list.getItemAtPosition(i + list.getHeaderViewsCount())).getTaskCode());
        }
        return out;
    }

    /**
     * setRefreshing starts a reload from the server, and codes waits until it ends before reading
     * the list.
     */
    private static List<String> reload(TaskManageActivity tasks) {
        ((PullToRefreshListView) tasks.findViewById(R.id.task_lv)).setRefreshing();
        return codes(tasks);
    }

    private static void publish(int n) {
        for (int i = 0; i < n; i++) {
            // Each call waits for its reply before the next starts, so the tasks are created in
            // order. The arguments are fixed sample task fields.
            call((l, e) -> SchomeApi.publishTask("30", 10302, "7", "80-90分", "IyFBTVIK", 4f, l, e));
        }
    }

    /** Instrumented, the screen's own clock (System.currentTimeMillis) is the looper's, which the test advances. */
    @Test
    @Config(instrumentedPackages = "com.drarivel.schome.activity")
    public void postTaskFromMainIsListedInMyTasks() throws Exception {
        MainActivity main = start(PHONE);
        main.findViewById(R.id.post_task_tv).performClick();
        PostTaskActivity post = next(main, PostTaskActivity.class);

        // Tapping OK with nothing chosen must stop at the subject check and show it in an alert,
        // which is dismissed before going on.
        post.findViewById(R.id.ok_tv).performClick();
        assertEquals("请选择辅导科目", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        post.findViewById(R.id.choose_subject_ll).performClick();
        // The subject picker has three cascading lists, each filled from the choice above. Taking
        // row 0 in each picks a full subject, and idle(150) gives the label time to update.
        clickRow(shown(R.id.first_lv), 0);
        clickRow(shown(R.id.second_lv), 0);
        clickRow(shown(R.id.third_lv), 0);
        idle(150);
        String subject = text(post, R.id.choosed_subject_tv);
        assertTrue(subject, subject.length() > 0);

        post.findViewById(R.id.choose_score_ll).performClick();
        clickRow(shown(R.id.popup_lv), 0);
        post.findViewById(R.id.choose_reward_ll).performClick();
        ListView rewards = shown(R.id.popup_lv);
        // The last row of the reward popup takes a custom amount. Its EditText is filled before
        // the row is clicked, so the click reads "66" and the label below shows "66元".
        View custom = row(rewards, rewards.getAdapter().getCount() - 1);
        ((EditText) custom.findViewById(R.id.custom_num_et)).setText("66");
        custom.performClick();
        post.findViewById(R.id.choose_date_ll).performClick();
        clickRow(shown(R.id.popup_lv), 0);
        assertEquals("66元", text(post, R.id.choosed_reward_tv));

        View record = post.findViewById(R.id.record_voice_imgBtn);
        // Under instrumentation idle also moves the screen's clock. A 1000 ms hold is rejected
        // with a toast, and the later 3200 ms hold is long enough to show the play bar.
        touch(record, MotionEvent.ACTION_DOWN);
        idle(1000);
        touch(record, MotionEvent.ACTION_UP);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        touch(record, MotionEvent.ACTION_DOWN);
        idle(3200);
        touch(record, MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, post.findViewById(R.id.play_voice_ll).getVisibility());
        // The microphone is a device: put down what it would have recorded.
        try (FileOutputStream out = new FileOutputStream(new File(ApiConfig.voiceDir, "temp_voice.amr"))) {
            out.write("#!AMR\n voice".getBytes("UTF-8"));
        }

        post.findViewById(R.id.ok_tv).performClick();
        // A successful post finishes the posting screen and opens the task list, which must show
        // the new subject in its first row.
        waitFor(() -> post.isFinishing());
        TaskManageActivity tasks = next(post, TaskManageActivity.class);
        waitFor(() -> texts(tasks).contains(subject));
        assertEquals(subject, ((TextView) row(tasks.findViewById(android.R.id.list), 0).findViewById(R.id.subject_tv)).getText().toString());
    }

    @Test
    public void myTasksCancelTwoInEditMode() {
        MainActivity main = start(OTHER);
        publish(3);
        TaskManageActivity tasks = myTasks(main);
        // The three tasks just published are expected at the top of the list, newest first.
        List<String> mine = codes(tasks).subList(0, 3);
        ListView list = tasks.findViewById(android.R.id.list);

        // In edit mode, confirming with no row picked only shows a toast.
        tasks.findViewById(R.id.cancel_task_tv).performClick();
        tasks.findViewById(R.id.confirm_cancel_btn).performClick();
        assertEquals("请选择要取消的任务", ShadowToast.getTextOfLatestToast());
        // In edit mode a row click toggles its selection instead of opening the task, so rows 0
        // and 1 become the two to cancel.
        clickRow(list, 0);
        clickRow(list, 1);
        tasks.findViewById(R.id.confirm_cancel_btn).performClick();
        okThenOk();
        // The third task moves to the top right after the cancel, before any reload. The reload
        // below checks that the server agrees.
        assertEquals(mine.get(2), codes(tasks).get(0));

        List<String> now = reload(tasks);
        assertFalse(now.contains(mine.get(0)) || now.contains(mine.get(1)));
        assertTrue(now.contains(mine.get(2)));
    }

    @Test
    public void taskDetailPlaysVoiceAndCancels() {
        MainActivity main = start(OTHER);
        publish(1);
        TaskManageActivity tasks = myTasks(main);
        String code = codes(tasks).get(0);
        row(tasks.findViewById(android.R.id.list), 0).findViewById(R.id.task_detail_tv).performClick();
        TaskDetailActivity detail = next(tasks, TaskDetailActivity.class);

        // The voice path comes from the task passed in the intent. Registering a 2000 ms media
        // entry for BASE_URL plus that path lets ShadowMediaPlayer play it.
        TaskEntity task = (TaskEntity) detail.getIntent().getSerializableExtra("KEY_TASK_ENTITY");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SchomeApi.BASE_URL + task.getVoice()),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        ImageView icon = detail.findViewById(R.id.play_voice_iv);
        detail.findViewById(R.id.play_voice_ll).performClick();
        assertEquals(R.drawable.voice_play, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // 2100 ms passes the 2000 ms clip's end, so completion puts the idle icon back.
        idle(2100);
        assertEquals(R.drawable.ic_record_left3, shadowOf(icon.getDrawable()).getCreatedFromResId());

        detail.findViewById(R.id.cancel_task_tv).performClick();
        okThenOk();
        assertTrue(detail.isFinishing());
        // Cancelling from the detail ends it with RESULT_OK and the cancelled task's code, which
        // the list screen uses to drop that row.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(code, shadowOf(detail).getResultIntent().getStringExtra("KEY_TASK_CODE"));

        // Robolectric does not deliver activity results by itself, so the detail's result is
        // handed to the list screen by hand. The code must then be gone without a reload.
        shadowOf(tasks).receiveResult(detail.getIntent(), Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertFalse(codes(tasks).contains(code));
    }

    @Test
    public void answeredTaskChooseTeacherAndOrder() {
        MainActivity main = start(PHONE);
        TaskManageActivity tasks = myTasks(main);
        clickRow(tasks.findViewById(android.R.id.list), codes(tasks).indexOf("K0002"));
        ReceiveTechActivity answers = next(tasks, ReceiveTechActivity.class);
        ListView list = answers.findViewById(android.R.id.list);
        // Three responding teachers plus two for the list's header and footer rows.
        waitFor(() -> list.getCount() == 3 + 2);

        answers.findViewById(R.id.filter_tv).performClick();
        ReceiveTechFilterActivity filter = next(answers, ReceiveTechFilterActivity.class);
        clickRow(filter.findViewById(R.id.choice_teach_lv1), 0);
        clickRow(filter.findViewById(R.id.choice_teach_lv2), 0);
        filter.findViewById(R.id.filter_tech_imgBtn).performClick();
        // The filter's result is forwarded by hand, as Robolectric does not return it. The prices
        // below then come from the filtered list.
        shadowOf(answers).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        assertEquals("￥480.0", ((TextView) row(list, 0).findViewById(R.id.money_tv)).getText().toString());
        assertEquals("￥1100.0", ((TextView) row(list, 2).findViewById(R.id.money_tv)).getText().toString());

        // Confirming with no teacher chosen only shows a toast; row 0 is picked before the second
        // confirm.
        answers.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请选择一位老师", ShadowToast.getTextOfLatestToast());
        clickRow(list, 0);
        answers.findViewById(R.id.confirm_btn).performClick();
        ConfirmTaskActivity confirm = next(answers, ConfirmTaskActivity.class);
        TextView voucher = confirm.findViewById(R.id.voucher_tv);
        // The voucher line is rewritten once the coupon count has loaded. The count in it must
        // equal the picker's list, where each coupon has IsDead 0.
        waitFor(() -> voucher.getText().toString().startsWith("您有"));
        confirm.findViewById(R.id.coupon_ll).performClick();
        SelectCouponActivity picker = next(confirm, SelectCouponActivity.class);
        ListView coupons = picker.findViewById(R.id.coupon_lv);
        waitFor(() -> coupons.getAdapter() != null);
        assertEquals(voucher.getText().toString(), "您有" + coupons.getCount() + "张代金券可用");
        for (int i = 0; i < coupons.getCount(); i++) {
            assertEquals(0, ((CouponEntity) coupons.getItemAtPosition(i)).IsDead);
        }
        picker.findViewById(R.id.no_use_coupon_btn).performClick();
        // A null result intent means no coupon is applied to the order.
        shadowOf(confirm).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), null);
        confirm.findViewById(R.id.confirm_pay_btn).performClick();
        // The first pay tap fails the empty child-name check before any request.
        assertEquals("小孩名称不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) confirm.findViewById(R.id.child_user_name)).setText("王小明");
        idle(1100);
        confirm.findViewById(R.id.confirm_pay_btn).performClick();
        waitFor(() -> confirm.isFinishing());
        CheckoutCounterActivity checkout = next(confirm, CheckoutCounterActivity.class);
        // With no coupon, checkout receives 500 as KEY_ORDER_BLANCE (tolerance 0.001).
        assertEquals(500, checkout.getIntent().getDoubleExtra("KEY_ORDER_BLANCE", 0), 0.001);
    }
}
