/*
 * Robolectric tests for ordering and paying against the test server: confirming a course order
 * with coupons, checkout, order-detail actions (cancel, refund, confirm lessons, rate), the My
 * orders list, coupon codes, and screens given empty replies. Each screen is built on its own with
 * Robolectric rather than launched by Android, so the helpers find views in any window, tap list
 * rows as a user would, and pass results from a finished screen back to its caller. Orders are
 * placed with SchomeApi.orderTeacher, and some are marked paid by posting the payment notice
 * straight to the server. Logging in goes through TasksTest.start.
 */
package com.drarivel.schome;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.billing.AlipayBilling;
import com.android.volley.VolleyError;
import com.drarivel.schome.activity.CancelTaskActivity;
import com.drarivel.schome.activity.CheckoutCounterActivity;
import com.drarivel.schome.activity.ClassDetailActivity;
import com.drarivel.schome.activity.ConfirmTaskActivity;
import com.drarivel.schome.activity.CourseConfirmOrderActivity;
import com.drarivel.schome.activity.DiscountCouponActivity;
import com.drarivel.schome.activity.MainActivity;
import com.drarivel.schome.activity.MyCouponActivity;
import com.drarivel.schome.activity.MyOrderActivity;
import com.drarivel.schome.activity.MyProfileActivity;
import com.drarivel.schome.activity.OrderDetailActivity;
import com.drarivel.schome.activity.SelectCouponActivity;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.ClassDetailEntity;
import com.drarivel.schome.entity.CouponEntity;
import com.drarivel.schome.entity.MyOrderEntity;
import com.drarivel.schome.entity.TaskResponseEntity;
import com.drarivel.schome.entity.UserEntity;
import com.drarivel.schome.utils.UserUtils;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import static com.drarivel.schome.TasksTest.call;
import static com.drarivel.schome.TasksTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: ordering a course, checkout and payment stand-ins, my orders, an order's detail, coupons. */
public class OrdersTest extends AppTestBase {
    /**
     * Phone numbers of accounts that the tests log in as through TasksTest.start.
     */
    private static final String SECOND = "13800000001", FOURTH = "13800000003";

    /** Lets the main looper's clock run on by the given time (postDelayed, recordings). */
    static void idle(long millis) {
        // Runs the tasks posted with delays up to that far ahead, and moves the looper's clock by
        // the same amount.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The shown view of that id in the newest window that has one (popups and dialogs too). */
    @SuppressWarnings("unchecked")
    static <T extends View> T shown(int id) {
        // Pending posts run first, so a dialog or popup that was just asked for has been added as
        // a window.
        ShadowLooper.idleMainLooper();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        // Searched from the newest root backward, so a view in a dialog wins over one with the
        // same id in the activity beneath it.
        for (int i = names.length - 1; i >= 0; i--) {
            View v = windows.getRootView(names[i]).findViewById(id);
            // isShown() skips views that are in the tree but hidden, or inside a hidden parent.
            if (v != null && v.isShown()) {
                return (T) v;
            }
        }
        // An AssertionError fails the test with the id instead of returning null.
        throw new AssertionError("no shown view " + id);
    }

    /** The row of data position i as the list shows it. */
    static View row(ListView list, int i) {
        ShadowLooper.idleMainLooper();
        // Adapter positions count header views, so data row i sits at i plus the header count.
        int at = i + list.getHeaderViewsCount();
        // Child indexes begin at the first visible position; for example, with one header and the
        // top of the list showing, data row 0 is child 1.
        View child = list.getChildAt(at - list.getFirstVisiblePosition());
        // When the row is not laid out as a child, the adapter builds it so that its contents can
        // still be read.
        return child != null ? child : list.getAdapter().getView(at, null, list);
    }

    static void clickRow(ListView list, int i) {
        View row = row(list, i);
        // Some adapters set a listener on the row itself; a row without one is clicked through the
        // ListView's item-click path, as a touch would be.
        if (row.hasOnClickListeners()) {
            row.performClick();
        } else {
            int at = i + list.getHeaderViewsCount();
            // performItemClick takes the adapter position, with headers included, and that
            // position's id.
            list.performItemClick(row, at, list.getItemIdAtPosition(at));
        }
        // Lets whatever the click posted, such as finishing the screen or showing a dialog, run
        // before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    private static int rows(ListView list) {
        // Only data rows; for example, 5 children with one header and one footer leave 3.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The first view in the tree that is of that class or shows that text. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> cls, String text) {
        // When text is given, the matched view is cast to TextView, so cls must then be a TextView
        // type; with text null, only the class is matched.
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), cls, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View latestDialog() {
        ShadowLooper.idleMainLooper();
        // The decor view holds all of the dialog's content, so find() can search it.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void okAlert() {
        // Only the positive button; the looper is idled afterward so the action the button starts
        // runs before the test goes on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent extras) {
        // setClass keeps the given extras and points the intent at cls; setup() leaves the screen
        // resumed.
        return Robolectric.buildActivity(cls, extras.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Hands the finished screen's result back to the one that started it, as Android would. */
    private static void back(Activity from, Activity to) {
        // The screen must already have finished, or no result has been set yet.
        assertTrue(from.isFinishing());
        // The finished screen's own intent serves as the request, so the caller can match it with
        // what it started.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static <T extends Activity> T awaitNext(Activity from, Class<T> cls) {
        // Some screens are started only after an async reply; peeking leaves the intent in place
        // so that next() can take it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
                && shadowOf(from).peekNextStartedActivity().getComponent().getClassName().equals(cls.getName()));
        return next(from, cls);
    }

    /** A new unpaid order of ten lessons (600 yuan) with teacher T0004, placed through the app's own call. */
    private static String newOrder() {
        // The reply's DataInfo.SingleData.OrderCode is the code of the new order.
        String reply = call((l, e) -> SchomeApi.orderTeacher("王小明", "10", "", "T0004", 106, "", "60", "", "1", l, e));
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("DataInfo")
                .getAsJsonObject("SingleData").get("OrderCode").getAsString();
    }

    /** What Alipay's server does once a payment went through: the notice to the notify URL. */
    private static String alipayNotify(String orderCode) throws Exception {
        // A form body with the order code and a success status; the server answers with a plain
        // body that the tests expect to be "success".
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/Common/AlipayNoftify").openConnection();
        c.setDoOutput(true);
        // The body is written and the stream closed before the reply is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(("out_trade_no=" + orderCode + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
        }
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** The order's detail screen as My orders opens it, once loaded. */
    private static OrderDetailActivity detail(String orderCode) {
        // Only the order code is passed, as the list does; the screen loads everything else
        // itself.
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("OrderCode", orderCode));
        // The code appears only once the detail reply has been shown, so the other fields can then
        // be read.
        waitFor(() -> orderCode.equals(text(detail, R.id.order_code_tv)));
        return detail;
    }

    @Test
    public void courseOrderWithCouponGoesToCheckout() {
        start(SECOND);
        ClassDetailActivity cls = open(ClassDetailActivity.class,
                new Intent().putExtra("CLASSITEMID", 112L).putExtra("KEY_INSERT_CLASS_TYPE", 2));
        waitFor(() -> text(cls, R.id.course_name_tv).length() > 0);
        cls.findViewById(R.id.join_btn).performClick();
        CourseConfirmOrderActivity order = next(cls, CourseConfirmOrderActivity.class);
        // Waits for both the coupon summary and a discount line, since they come from separate
        // replies.
        waitFor(() -> text(order, R.id.voucher_tv).startsWith("您有") && texts(order).contains("首单满200减20"));
        // The price before any coupon; the FRIEND10 coupon below lowers it by 10 to 830.
        assertEquals("￥840.0", text(order, R.id.total_cost_tv));

        order.findViewById(R.id.coupon_ll).performClick();
        SelectCouponActivity none = next(order, SelectCouponActivity.class);
        // Choosing no coupon finishes the picker with a result, which back() then delivers.
        none.findViewById(R.id.no_use_coupon_btn).performClick();
        back(none, order);
        assertEquals("不使用代金卷", text(order, R.id.voucher_tv));

        order.findViewById(R.id.coupon_ll).performClick();
        SelectCouponActivity pick = next(order, SelectCouponActivity.class);
        ListView coupons = pick.findViewById(R.id.coupon_lv);
        waitFor(() -> coupons.getAdapter() != null && coupons.getCount() > 0);
        int friend = 0;
        // The list order is set by the server, so the coupon is found by its code instead of by
        // position.
        while (!"FRIEND10".equals(((CouponEntity) coupons.getItemAtPosition(friend)).Code)) {
            friend++;
        }
        clickRow(coupons, friend);
        back(pick, order);
        assertEquals("￥830.0", text(order, R.id.total_cost_tv));

        ((EditText) order.findViewById(R.id.child_user_name)).setText("张乐乐");
        order.findViewById(R.id.confirm_pay_btn).performClick();
        waitFor(() -> order.isFinishing());
        CheckoutCounterActivity checkout = next(order, CheckoutCounterActivity.class);
        // The balance reaches checkout as a double extra, 830 after the coupon.
        assertEquals(830, checkout.getIntent().getDoubleExtra("KEY_ORDER_BLANCE", 0), 0.001);
    }

    @Test
    public void courseOrderPaidWhollyByCouponGoesToMyOrders() {
        // A new account, so the redeemed coupon is its only one and the order is its only order.
        start(HomeTest.newAccount(PASSWORD));
        assertTrue(call((l, e) -> SchomeApi.convertCoupon("FREE1000", l, e)).contains("\"StatusCode\":200"));
        ClassDetailActivity cls = open(ClassDetailActivity.class,
                new Intent().putExtra("CLASSITEMID", 112L).putExtra("KEY_INSERT_CLASS_TYPE", 2));
        waitFor(() -> text(cls, R.id.course_name_tv).length() > 0);
        cls.findViewById(R.id.join_btn).performClick();
        CourseConfirmOrderActivity order = next(cls, CourseConfirmOrderActivity.class);
        waitFor(() -> text(order, R.id.voucher_tv).startsWith("您有"));
        order.findViewById(R.id.coupon_ll).performClick();
        SelectCouponActivity pick = next(order, SelectCouponActivity.class);
        ListView coupons = pick.findViewById(R.id.coupon_lv);
        // Exactly one coupon: the FREE1000 redeemed above.
        waitFor(() -> coupons.getAdapter() != null && coupons.getCount() == 1);
        clickRow(coupons, 0);
        back(pick, order);

        ((EditText) order.findViewById(R.id.child_user_name)).setText("林小雨");
        order.findViewById(R.id.confirm_pay_btn).performClick();
        waitFor(() -> order.isFinishing());
        // A fully paid order skips checkout and goes straight to My orders.
        next(order, MyOrderActivity.class);
        // The account has only this order, so element 0 of the list is the one just paid.
        MyOrderEntity paid = new com.google.gson.Gson().fromJson(JsonParser.parseString(call((l, e) -> SchomeApi.getOrders(l, e)))
                .getAsJsonObject().getAsJsonObject("DataInfo").getAsJsonArray("ListData").get(0), MyOrderEntity.class);
        assertEquals(1, paid.PayStatus);
        assertEquals(0, paid.PayOrderBalance, 0.001);
    }

    @Test
    public void payLaterStandInsLeaveOrderUnpaidThenCancelIt() {
        start(FOURTH);
        String code = newOrder();
        OrderDetailActivity detail = detail(code);
        assertEquals("未支付", text(detail, R.id.order_state_tv));
        // The pay button on an unpaid order opens checkout with the order's code.
        detail.findViewById(R.id.to_pay_btn).performClick();
        CheckoutCounterActivity checkout = next(detail, CheckoutCounterActivity.class);
        assertEquals(code, checkout.getIntent().getStringExtra("KEY_ORDER_NO"));

        // With no answer set on AlipayBilling, this payment fails and shows "支付失败".
        checkout.findViewById(R.id.pay_by_alipay_ll).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        idle(1100);
        checkout.findViewById(R.id.pay_by_weixin_ll).performClick();
        // Coming back from WeChat, the screen asks whether the payment finished; cancelling leaves
        // the order as it was.
        waitFor(() -> find(latestDialog(), TextView.class, "请确认微信支付是否已完成") != null);
        find(latestDialog(), TextView.class, "取消").performClick();
        checkout.findViewById(R.id.cancel_pay_tv).performClick();
        assertTrue(find(latestDialog(), TextView.class, "确定要取消支付吗？") != null);
        // Confirming the cancel-payment dialog closes checkout.
        find(latestDialog(), TextView.class, "确定").performClick();
        assertTrue(checkout.isFinishing());

        // A fresh detail screen, so the state shown is reloaded from the server.
        OrderDetailActivity again = detail(code);
        assertEquals("未支付", text(again, R.id.order_state_tv));
        again.findViewById(R.id.cancel_order_tv).performClick();
        okAlert();
        waitFor(() -> again.isFinishing());
        // The cancel sets RESULT_OK so that its caller can refresh; a later load shows the order
        // as revoked.
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals("订单已撤销", text(detail(code), R.id.appraise_teacher_btn));
    }

    @Test
    public void alipayPaidFinishesPaymentAndShowsOrders() throws Exception {
        start(FOURTH);
        String code = newOrder();
        CheckoutCounterActivity checkout = open(CheckoutCounterActivity.class,
                new Intent().putExtra("KEY_ORDER_NO", code).putExtra("KEY_ORDER_BLANCE", 600.0));
        // The notice is posted before the tap, so the order is already paid on the server when the
        // app finishes the payment.
        AlipayBilling.setNextAnswer(AlipayBilling.Result.PAID);
        assertEquals("success", alipayNotify(code));
        checkout.findViewById(R.id.pay_by_alipay_ll).performClick();
        waitFor(() -> checkout.isFinishing());
        // After a successful payment, checkout closes and opens My orders.
        assertEquals(MyOrderActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
        // finishPayOrder's answer: the server's note on the paid order
        waitFor(() -> "支付成功后赠送一张20元优惠券".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myOrdersTabsAndPullToRefresh() {
        MainActivity main = start(PHONE);
        main.findViewById(R.id.tab_me_rb).performClick();
        MyProfileActivity me = next(main, MyProfileActivity.class);
        me.findViewById(R.id.order_manage_tv).performClick();
        MyOrderActivity orders = next(me, MyOrderActivity.class);
        PullToRefreshListView pull = orders.findViewById(R.id.order_list);
        ListView list = pull.getRefreshableView();
        // Waits for the first load; the list reports refreshing until its reply arrives.
        waitFor(() -> !pull.isRefreshing());
        int oneToOne = rows(list);
        assertTrue(oneToOne > 0);
        // One-to-one orders hide the class icon, and class orders show it; this tells the two tabs
        // apart.
        for (int i = 0; i < oneToOne; i++) {
            assertEquals(View.INVISIBLE, row(list, i).findViewById(R.id.class_iv).getVisibility());
        }
        orders.findViewById(R.id.class_rb).performClick();
        assertTrue(rows(list) > 0);
        for (int i = 0; i < rows(list); i++) {
            assertEquals(View.VISIBLE, row(list, i).findViewById(R.id.class_iv).getVisibility());
        }
        orders.findViewById(R.id.one_to_one_rb).performClick();
        // Switching back gives the same rows, so the tabs filter one loaded set rather than adding
        // to it.
        assertEquals(oneToOne, rows(list));
        clickRow(list, 0);
        // Position 1 is data row 0, behind the refreshable list's single header.
        assertEquals(((MyOrderEntity) list.getItemAtPosition(1)).OrderCode,
                next(orders, OrderDetailActivity.class).getIntent().getStringExtra("OrderCode"));

        // A teacher order adds one one-to-one row, which the refresh below must bring in.
        newOrder();
        pull.setRefreshing();
        waitFor(() -> !pull.isRefreshing());
        assertEquals(oneToOne + 1, rows(list));
    }

    @Test
    public void paidOrderRefundWithPayPassword() throws Exception {
        start(FOURTH);
        String code = newOrder();
        // Marking the order paid is what turns its cancel button into a refund request.
        alipayNotify(code);
        OrderDetailActivity detail = detail(code);
        assertEquals("申请退款", text(detail, R.id.cancel_order_tv));
        detail.findViewById(R.id.cancel_order_tv).performClick();
        CancelTaskActivity refund = awaitNext(detail, CancelTaskActivity.class);

        refund.findViewById(R.id.confirm_btn).performClick();
        // Confirming before choosing a refund type only shows this toast.
        assertEquals("请选择退款类型", ShadowToast.getTextOfLatestToast());
        refund.findViewById(R.id.refund_type_tv).performClick();
        // Row 0 of the type dialog is a full refund, which fills in the whole 600.0.
        clickRow(find(latestDialog(), ListView.class, null), 0);
        assertEquals("全额退款", text(refund, R.id.refund_type_tv));
        assertEquals("600.0", text(refund, R.id.refund_amount_et));
        refund.findViewById(R.id.refund_reason_tv).performClick();
        clickRow(find(latestDialog(), ListView.class, null), 0);
        assertEquals("时间不合适", text(refund, R.id.refund_reason_tv));
        refund.findViewById(R.id.confirm_btn).performClick();
        // Confirming the alert opens the pay-password grid.
        okAlert();
        // Filling the grid's input submits the request; the test waits for the screen to close
        // with no further tap.
        find(shown(R.id.pay_psd_gv), EditText.class, null).setText("123456");
        waitFor(() -> refund.isFinishing());
        assertEquals("退款申请已提交，请等待处理", ShadowToast.getTextOfLatestToast());
        // A fresh detail screen shows the order as being refunded.
        assertEquals("退款中", text(detail(code), R.id.appraise_teacher_btn));
    }

    @Test
    public void confirmLessonsShowsRedPacket() {
        start(PHONE);
        OrderDetailActivity detail = detail("202610010800000002");
        assertTrue(detail.findViewById(R.id.course_confirm_btn).isEnabled());
        detail.findViewById(R.id.course_confirm_btn).performClick();
        // The toast reports the number of lessons confirmed (2), and a red-packet dialog follows.
        waitFor(() -> "已确认2个课次".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> find(latestDialog(), TextView.class, "恭喜获得2.00元红包") != null);
        // The button is disabled once the lessons are confirmed, so they cannot be confirmed
        // twice.
        assertFalse(detail.findViewById(R.id.course_confirm_btn).isEnabled());
    }

    @Test
    public void rateFinishedOrderWithLabelsAndText() {
        start(FOURTH);
        OrderDetailActivity detail = detail("202606020800000013");
        detail.findViewById(R.id.appraise_teacher_btn).performClick();
        // The rating popup's confirm button rejects a rating with no label chosen.
        shown(R.id.confirm_appraise_btn).performClick();
        assertEquals("选择一个评价吧", ShadowToast.getTextOfLatestToast());
        find(latestDialog(), TextView.class, "讲课生动").performClick();
        ((EditText) shown(R.id.content_et)).setText("讲得很清楚");
        shown(R.id.confirm_appraise_btn).performClick();
        waitFor(() -> "已评价".equals(text(detail, R.id.appraise_teacher_btn)));
    }

    @Test
    public void couponsListedAndCodesRedeemed() {
        MainActivity main = start(TasksTest.OTHER);
        main.findViewById(R.id.my_coupon_tv).performClick();
        MyCouponActivity mine = next(main, MyCouponActivity.class);
        waitFor(() -> text(mine, R.id.coupon_num_tv).startsWith("共"));
        // Strips everything but the digits from the count label; "共3张" gives 3.
        int before = Integer.parseInt(text(mine, R.id.coupon_num_tv).replaceAll("\\D", ""));
        ((EditText) mine.findViewById(R.id.coupon_code_et)).setText("SPRING15");
        mine.findViewById(R.id.exchange_btn).performClick();
        // An expired code leaves the count unchanged; only the valid code after it adds one.
        waitFor(() -> "兑换码已过期".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) mine.findViewById(R.id.coupon_code_et)).setText("WELCOME30");
        mine.findViewById(R.id.exchange_btn).performClick();
        waitFor(() -> ("共" + (before + 1) + "张").equals(text(mine, R.id.coupon_num_tv)));

        main.findViewById(R.id.tab_me_rb).performClick();
        MyProfileActivity me = next(main, MyProfileActivity.class);
        me.findViewById(R.id.coupon_tv).performClick();
        SelectCouponActivity select = next(me, SelectCouponActivity.class);
        ListView coupons = select.findViewById(R.id.coupon_lv);
        // The coupon picker opened from the profile lists the same coupons, including the new one.
        waitFor(() -> coupons.getAdapter() != null && coupons.getCount() == before + 1);
        select.findViewById(R.id.add_coupon_btn).performClick();
        ((EditText) shown(R.id.coupont_code_et)).setText("NOSUCH");
        // An unknown code only brings up a toast, and the dialog's flow goes no further.
        shown(R.id.add_compont_comfirm_btn).performClick();
        waitFor(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));

        // Opened without a login; the screen still shows its title.
        assertTrue(texts(launch(DiscountCouponActivity.class)).contains("优惠券"));
    }

    @Test
    public void orderScreensStandEmptyRepliesAndClassWithoutFullName() throws Exception {
        // An entity with only a price and class name, to check the screen copes with the other
        // fields left empty.
        ClassDetailEntity noFullName = new ClassDetailEntity();
        noFullName.Price = 60;
        noFullName.TeachClassName = "周末班";
        CourseConfirmOrderActivity course = open(CourseConfirmOrderActivity.class, new Intent().putExtra("KEY_CLASS_ENTITY", noFullName));
        // With no full name set, the per-class line shows the class name instead.
        assertEquals("周末班", text(course, R.id.per_class_name_tv));
        // Each listener named here is fed an empty reply body through the base class's reply
        // helper; the test passes if none of them throws.
        reply("CourseCouponListener", "", course);
        reply("CourseDiscountListener", "", course);

        ConfirmTaskActivity task = open(ConfirmTaskActivity.class, new Intent().putExtra("KEY_TASK_RESPONSE", new TaskResponseEntity()));
        reply("ConfirmTaskCouponListener", "", task);
        reply("ConfirmTaskDiscountListener", "", task);

        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent());
        // The detail screen is opened with no OrderCode, and each of its listeners still has to
        // take an empty body.
        for (String listener : new String[] { "FinishOnSuccessResponseListener", "RefundCheckResponseListener",
                "OrderActionResponseListener", "AppraiseResponseListener" }) {
            reply(listener, "", detail);
        }
        reply("OrderDetailResponseListener", "", detail, false);
        SelectCouponActivity coupons = launch(SelectCouponActivity.class);
        reply("SelectCouponResponseListener", "", coupons);
        reply("SelectCouponCodeResponseListener", "", coupons);
        reply("OrderListResponseListener", "", launch(MyOrderActivity.class));
        // None of the screens has closed because of an empty reply.
        assertFalse(course.isFinishing() || task.isFinishing() || detail.isFinishing() || coupons.isFinishing());
    }

    @Test
    public void orderWithColumnsSerializes() throws Exception {
        // Columns is given as an empty JSON object, so Gson fills that field before serialization.
        MyOrderEntity order = new Gson().fromJson("{\"OrderCode\":\"1\",\"Columns\":{}}", MyOrderEntity.class);
        // ObjectOutputStream throws if any field reached from the order is not Serializable, which
        // fails the test.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(order);
    }

    @Test
    public void failedLoadsLeaveNoScreenStuck() {
        // coupons not loaded (no login): back and add-coupon still answer
        SelectCouponActivity coupons = launch(SelectCouponActivity.class);
        // With nothing loaded, the add-coupon button must still open its dialog; shown() fails the
        // test if the confirm button is missing.
        coupons.findViewById(R.id.add_coupon_btn).performClick();
        shown(R.id.add_compont_comfirm_btn);
        coupons.findViewById(R.id.go_back_imgBtn).performClick();
        assertTrue(coupons.isFinishing());

        // back from WeChat pay, the finish-payment request fails on the network
        App.setCurrentUser(new UserEntity());
        // Set just before create, so the screen finds a pending WeChat order; cleared right after
        // so later tests do not see it.
        UserUtils.pendingOrderCode = "202612100800000009";
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("KEY_IS_WEIXIN_PAY_FINISH", true)).create().get();
        UserUtils.pendingOrderCode = null;
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The error path must dismiss the dialog; otherwise the screen would stay covered.
        orders.onErrorResponse(new VolleyError());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void taskOrderVoicePreparesOffTheScreenThread() {
        start(PHONE);
        OrderDetailActivity detail = detail("202611200900000003");
        // Every source reports a 2000 ms duration and prepares after 1500 ms of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 1500));
        long before = SystemClock.uptimeMillis();
        detail.findViewById(R.id.play_voice_ll).performClick();
        // the screen's thread went on at once; the player prepares on its own
        assertEquals(before, SystemClock.uptimeMillis());
        // 1600 ms runs past the 1500 ms preparation, so the player is ready before the second tap.
        idle(1600);
        detail.findViewById(R.id.play_voice_ll).performClick();
        // The voice icon's current frame is taken from the drawable's resource id.
        assertEquals(R.drawable.ic_record_left3, shadowOf(((android.widget.ImageView) detail.findViewById(R.id.voice_iv)).getDrawable()).getCreatedFromResId());
    }
}
