/*
 * Robolectric tests drive two screens through the app's own widgets. The first launches the
 * hot-teacher list, waits for the first page, and checks one bound row. It then drags down at the
 * top of the list to refresh, and up at the end to load a next page. The pull helper builds that
 * touch gesture. The second test fills in the refund form and confirms it. It then types into the
 * password grid, whose input editText finds, and checks that the dialog stays open until the sixth
 * digit. Both tests rely on the inherited launch and waitFor.
 */
package com.drarivel.schome;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivel.schome.activity.CancelTaskActivity;
import com.drarivel.schome.activity.HotListActivity;
import com.drarivel.schome.entity.OrderDetailEntity;
import com.drarivel.schome.entity.TeacherEntity;
import com.drarivel.schome.paypsdview.GridPasswordView;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's own widgets as its screens use them: pull-to-refresh list, list adapter rows, password grid. */
public class WidgetsTest extends AppTestBase {

    @Test
    public void hotListPullsToRefreshAndToLoadMore() {
        HotListActivity hot = launch(HotListActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) hot.findViewById(R.id.hot_teacher_ptr_lv);
        ListView list = pull.getRefreshableView();
        // ListView wraps its adapter in a HeaderViewListAdapter when it has header or footer
        // views; unwrapping reaches the app's adapter, whose count leaves those views out.
        BaseListAdapter<?> adapter = (BaseListAdapter<?>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The test waits for the first page and for the first refresh to end, so that the later
        // pulls start from an idle list.
        waitFor(() -> adapter.getCount() > 0 && !pull.isRefreshing());
        TeacherEntity first = (TeacherEntity) adapter.getItem(0);
        // This binds a fresh row, with no recycled view, to check the text the adapter formats
        // from the first teacher.
        View row = adapter.getView(0, null, list);
        assertEquals(first.getName(), ((TextView) row.findViewById(R.id.tech_name_tv)).getText().toString());
        assertEquals("好评" + first.getGoodRate() + "%", ((TextView) row.findViewById(R.id.favorable_rate_tv)).getText().toString());
        int rows = adapter.getCount();

        // Reloading the first page must keep the same row count and show no toast, as the asserts
        // below check.
        pull(pull, 50, 300); // at the start: refresh from the first page
        assertTrue(pull.isRefreshing());
        waitFor(() -> !pull.isRefreshing());
        assertEquals(rows, adapter.getCount());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Selecting position rows scrolls the list to its end, so the upward drag below counts as
        // loading more rather than as a refresh.
        list.setSelection(rows);
        pull(pull, 300, 50); // at the end: load the next page, which is empty
        assertTrue(pull.isRefreshing());
        // The empty next page is reported only by the no_more_data toast, so the test waits on
        // that toast to cover the asynchronous load.
        waitFor(() -> hot.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pull.isRefreshing());
        assertEquals(rows, adapter.getCount());
    }

    @Test
    public void passwordGridSubmitsTheRefundOnceSixDigitsAreIn() {
        // Only the order id is set; the activity gets the order through the intent extra "order".
        OrderDetailEntity order = new OrderDetailEntity();
        order.Id = "0";
        CancelTaskActivity cancel = Robolectric.buildActivity(CancelTaskActivity.class,
                new Intent().putExtra("order", order)).setup().get();
        ((TextView) cancel.findViewById(R.id.refund_type_tv)).setText(R.string.all_refund);
        ((EditText) cancel.findViewById(R.id.refund_amount_et)).setText("10");
        ((TextView) cancel.findViewById(R.id.refund_reason_tv)).setText("不想学了");
        // The confirm button opens an AlertDialog. Its positive button leads on to the password
        // dialog.
        cancel.findViewById(R.id.confirm_btn).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the latest dialog is no longer the confirm dialog, the password dialog is showing.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // GridPasswordView keeps its digits in an EditText child.
        EditText digits = editText((GridPasswordView) dialog.findViewById(R.id.pay_psd_gv));
        digits.setText("12345");
        // Idling the main looper runs any work posted after five digits, so a submit that came too
        // early would show before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The sixth digit completes the password, and the dialog is already closed when the next
        // line runs.
        digits.append("6");
        assertFalse(dialog.isShowing());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null); // the server's answer to the refund
    }

    /**
     * Returns the first direct EditText child. Nested views are not searched, and when there is no
     * EditText child the test fails with an AssertionError.
     */
    private static EditText editText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EditText) {
                return (EditText) group.getChildAt(i);
            }
        }
        throw new AssertionError("no input in " + group);
    }

    /** A finger moves from one height to another over the list (once it is laid out). */
    private static void pull(View view, float fromY, float toY) {
        // Idling for 100 ms lets pending layout and posts run, so the list has sizes before it is
        // touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // All events share this down time. Event times step by 10 ms per move, and the up event
        // comes at 120 ms.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int k = 1; k <= 10; k++) {
            // Ten moves split the drag evenly while x stays at 100. From 50 to 300, move k is at
            // 50 + 25k, so k=4 gives 150.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * k / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
