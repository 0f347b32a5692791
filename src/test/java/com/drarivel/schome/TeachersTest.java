/*
 * Runs the teacher and school screens against the test server: filtering, sorting and paging the
 * find list, search history, the nearby and hot lists, the teacher detail with its pager tabs,
 * class and course ordering, school pages, reviews and favourites. Many checks compare the screen
 * with a direct SchomeApi call, so the expectation follows server data rather than a fixed count.
 * home, located, loggedIn and detail set up the start state; rows, names, rowView and tapRow read
 * and drive pull-to-refresh lists. The last group drives recycled rows, failure replies and
 * EventBus release on destroy, then serializes a detail.
 */
package com.drarivel.schome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.activity.ChatActivity;
import com.drarivel.schome.activity.ClassDetailActivity;
import com.drarivel.schome.activity.CopyOfNearbyUseTeacherActivity;
import com.drarivel.schome.activity.CourseConfirmOrderActivity;
import com.drarivel.schome.activity.FavoriteTeacherActivity;
import com.drarivel.schome.activity.FindTechActivity;
import com.drarivel.schome.activity.HotListActivity;
import com.drarivel.schome.activity.MainActivity;
import com.drarivel.schome.activity.MyProfileActivity;
import com.drarivel.schome.activity.NearbyUseTeacherActivity;
import com.drarivel.schome.activity.OrganizationActivity;
import com.drarivel.schome.activity.ParentUserCommentActivity;
import com.drarivel.schome.activity.SearchActivity;
import com.drarivel.schome.activity.TechDetailActivity;
import com.drarivel.schome.activity.TechFilterActivity;
import com.drarivel.schome.activity.UseTeachPatriarchActivity;
import com.drarivel.schome.activity.UserCommentActivity;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.ClassDetailEntity;
import com.drarivel.schome.entity.TeacherDetailEntity;
import com.drarivel.schome.entity.TeacherEntity;
import com.drarivel.schome.utils.PrefUtils;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teachers and schools: find, sort, search, nearby, hot, detail, class, school, reviews, favourites. */
public class TeachersTest extends AppTestBase {

    /**
     * Only located() sets this property. Clearing it after each test keeps later tests from
     * starting in that city.
     */
    @After
    public void forgetLocation() {
        System.clearProperty("schome.location");
    }

    @Test
    public void findByClassFromHomeListsThatClassInTheCity() {
        FindTechActivity find = tap(home(), R.id.find_tech_tv, FindTechActivity.class);
        // Eight teachers are the seeded city list that the filter narrows and the reset brings
        // back.
        waitFor(() -> rows(find, R.id.find_tech_lv).size() == 8);

        find.findViewById(R.id.filter_tech_imgBtn).performClick();
        // The filter is built from the very intent the screen asked with, so it sees the same
        // extras, such as a current pick.
        Intent asked = shadowOf(find).getNextStartedActivityForResult().intent;
        TechFilterActivity filter = build(TechFilterActivity.class, asked);
        tapRow((ListView) filter.findViewById(R.id.choice_teach_lv1), 2); // 小学三年级
        tapRow((ListView) filter.findViewById(R.id.choice_teach_lv2), 1); // 数学
        filter.findViewById(R.id.filter_tech_imgBtn).performClick();
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals("小学|三年级|数学", result.getStringExtra("KEY_CHOOSE_TEACH_CLASS_NAME"));
        // Robolectric does not return results by itself, so the filter's result is handed to the
        // find screen by hand.
        shadowOf(find).receiveResult(asked, Activity.RESULT_OK, result);
        waitFor(() -> names(find, R.id.find_tech_lv).equals(Arrays.asList("王建国")));

        // Reopened with that pick, a reset and back: the list is the city's again.
        find.findViewById(R.id.filter_tech_imgBtn).performClick();
        asked = shadowOf(find).getNextStartedActivityForResult().intent;
        filter = build(TechFilterActivity.class, asked);
        View reset = filter.findViewById(R.id.filter_reset_button);
        // Reset is enabled only while a pick is active, and pressing it clears the pick and
        // disables it.
        assertTrue(reset.isEnabled());
        reset.performClick();
        assertFalse(reset.isEnabled());
        filter.findViewById(R.id.go_back_imgBtn).performClick();
        // A cancelled result with no data must bring the list back to the full eight.
        shadowOf(find).receiveResult(asked, Activity.RESULT_CANCELED, null);
        waitFor(() -> rows(find, R.id.find_tech_lv).size() == 8);
    }

    @Test
    public void findListSortsNarrowsAndStopsPagingOnTheLastPage() {
        // located() gives the app a position, so sorting by distance has something to measure
        // from.
        FindTechActivity find = tap(located(), R.id.find_tech_tv, FindTechActivity.class);
        waitFor(() -> rows(find, R.id.find_tech_lv).size() == 8);
        find.findViewById(R.id.common_sort_tv).performClick();
        // The idle calls let the sort popup open before row 4 is tapped and close afterwards.
        idle(300);
        tapRow((ListView) find.findViewById(R.id.common_sort_lv), 4); // 课次单价低
        idle(300);
        // ascending returns false on an empty list, so this wait cannot pass while the list is
        // between loads.
        waitFor(() -> ascending(rows(find, R.id.find_tech_lv), true) && rows(find, R.id.find_tech_lv).size() == 8);
        assertEquals("课次单价低", ((TextView) find.findViewById(R.id.common_sort_tv)).getText().toString());

        find.findViewById(R.id.teach_type_sort_tv).performClick();
        idle(300);
        tapRow((ListView) find.findViewById(R.id.teach_type_sort_lv), 1); // 在校老师
        idle(300);
        waitFor(() -> rows(find, R.id.find_tech_lv).size() == 3);
        for (TeacherEntity t : TeachersTest.<TeacherEntity>rows(find, R.id.find_tech_lv)) {
            assertEquals("在校老师", t.getTypeName());
        }
        find.findViewById(R.id.distance_sort_tv).performClick();
        waitFor(() -> ascending(rows(find, R.id.find_tech_lv), false));
        assertTrue(find.findViewById(R.id.distance_sort_tv).isSelected());

        // After narrowing to three teachers there is only one page. Pulling up must show the
        // no-more-data toast and leave the rows as they were.
        List<String> shown = names(find, R.id.find_tech_lv);
        pullUp(find, R.id.find_tech_lv);
        waitFor(() -> find.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shown, names(find, R.id.find_tech_lv));
    }

    @Test
    public void searchKeepsTheKeywordAndListsItsTeachers() {
        SearchActivity search = tap(home(), R.id.search_tv, SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_et)).setText("王");
        search.findViewById(R.id.search_do_ly).performClick();
        // The search history is stored as one string in the preferences under SEARCH_KEY.
        assertEquals("[王]", PrefUtils.getString(search, "SEARCH_KEY"));
        FindTechActivity found = next(search, FindTechActivity.class);
        assertEquals("搜索结果", ((TextView) found.findViewById(R.id.head_title_tv)).getText().toString());
        waitFor(() -> names(found, R.id.find_tech_lv).equals(Arrays.asList("王建国")));

        // The next visit lists the kept keyword; a tap searches it again.
        SearchActivity again = launch(SearchActivity.class);
        ListView history = (ListView) again.findViewById(R.id.search_listview);
        assertEquals(1, history.getAdapter().getCount());
        tapRow(history, 0);
        assertEquals("王", shadowOf(again).getNextStartedActivity().getStringExtra("SEARCH_KEY"));
    }

    @Test
    public void nearbyTeachersComeByDistanceAndPageOn() {
        NearbyUseTeacherActivity nearby = tap(located(), R.id.nearby_tv, NearbyUseTeacherActivity.class);
        // The first page holds 10 rows, sorted nearest first.
        waitFor(() -> rows(nearby, R.id.find_tech_lv).size() == 10);
        assertTrue(ascending(rows(nearby, R.id.find_tech_lv), false));
        assertTrue(TeachersTest.<TeacherEntity>rows(nearby, R.id.find_tech_lv).get(0).getDistance() < 100); // Nanchang teachers first

        pullUp(nearby, R.id.find_tech_lv);
        // The second page adds the remaining 3, the last of them far away. A third pull finds no
        // more and leaves 13 rows.
        waitFor(() -> rows(nearby, R.id.find_tech_lv).size() == 13);
        assertTrue(TeachersTest.<TeacherEntity>rows(nearby, R.id.find_tech_lv).get(12).getDistance() > 500);
        pullUp(nearby, R.id.find_tech_lv);
        waitFor(() -> nearby.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, rows(nearby, R.id.find_tech_lv).size());

        // Tapping distance sort reloads from the first page, so the count drops back to 10.
        nearby.findViewById(R.id.distance_sort_tv).performClick();
        waitFor(() -> rows(nearby, R.id.find_tech_lv).size() == 10);
        assertTrue(ascending(rows(nearby, R.id.find_tech_lv), false));
    }

    @Test
    public void hotTeachersSwitchByStage() {
        HotListActivity hot = tap(home(), R.id.hot_list_tv, HotListActivity.class);
        waitFor(() -> rows(hot, R.id.hot_teacher_ptr_lv).size() == 8);
        hot.findViewById(R.id.xiaoxue_rb).performClick();
        // Picking the stage re-queries the hot list, which then holds exactly two expected
        // teachers.
        waitFor(() -> names(hot, R.id.hot_teacher_ptr_lv).size() == 2);
        assertTrue(names(hot, R.id.hot_teacher_ptr_lv).containsAll(Arrays.asList("王建国", "刘雪梅")));
    }

    @Test
    public void teacherDetailFromHomeShowsHeaderClassesCertificatesAndParents() {
        TechDetailActivity detail = detailFromHome();
        assertEquals("王建国", text(detail, R.id.tech_name_tv));
        assertEquals("编号：T0001", text(detail, R.id.tech_id_tv));
        assertTrue(text(detail, R.id.favorable_rate_tv).matches("好评率:\\d+%"));
        assertEquals("启明教育", text(detail, R.id.tech_organize_tv)); // a school's teacher shows the school, not the type
        assertEquals(View.GONE, detail.findViewById(R.id.tech_type_tv).getVisibility());
        // Each pager page holds its own lists: page 0 classes and courses, page 1 parents, page 2
        // certificates. The parent count is read from the server.
        assertEquals(1, page(detail, 0, R.id.tech_class_lv).getAdapter().getCount());
        assertEquals(1, page(detail, 0, R.id.tech_course_lv).getAdapter().getCount());
        assertEquals(parents("T0001"), page(detail, 1, R.id.teacher_order_parent_lv).getAdapter().getCount());
        assertEquals(2, page(detail, 2, R.id.tech_certificate_lv).getAdapter().getCount());
    }

    @Test
    public void favouringATeacherAddsAndRemovesItOnTheServer() {
        loggedIn(PHONE);
        // favourites() asks the server, so each toggle is checked on the server as well as on the
        // star's selected state.
        TechDetailActivity detail = detail("T0001");
        View collect = detail.findViewById(R.id.tech_detail_collect_id);
        assertFalse(favourites().contains("T0001"));
        collect.performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collect.isSelected());
        assertTrue(favourites().contains("T0001"));
        collect.performClick();
        waitFor(() -> "移除收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collect.isSelected());
        assertFalse(favourites().contains("T0001"));
    }

    @Test
    public void callAsksThenDialsTheSchoolPhone() {
        TechDetailActivity detail = detail("T0001");
        detail.findViewById(R.id.call_tech_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm dialog shows the school's number, and its OK starts an ACTION_CALL intent
        // with a tel: Uri of that number.
        assertTrue(find(dialog.getWindow().getDecorView(), "确定拨打电话：010-62000001") != null);
        clickText(dialog.getWindow().getDecorView(), "确定");
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:010-62000001", dial.getDataString());
    }

    @Test
    public void callWithoutAnyNumberShowsTheNotice() {
        TechDetailActivity detail = detail("T0013");
        detail.findViewById(R.id.call_tech_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(find(dialog.getWindow().getDecorView(), "该用户未设置手机号码") != null);
        // With no number, the dialog is a one-button notice. Its OK closes it and starts no
        // activity.
        assertTrue(find(dialog.getWindow().getDecorView(), "取消") == null);
        clickText(dialog.getWindow().getDecorView(), "确定");
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void shareOffersWeixinWhichIsNotInstalled() {
        TechDetailActivity detail = detail("T0001");
        detail.findViewById(R.id.tech_detail_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.tech_share_to_weixin).performClick();
        idle(500);
        assertTrue(share.isShowing()); // nothing was shared, so no success closes it
        share.findViewById(R.id.tech_share_dismiss).performClick();
        assertFalse(share.isShowing());
    }

    @Test
    public void chatOpensWithTheTeachersSchool() {
        loggedIn(PHONE);
        TechDetailActivity detail = detail("T0001");
        detail.findViewById(R.id.msg_btn).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat target id is the common info's EaseUserDB prefix followed by the school's id.
        assertEquals(App.getCommonInfo().EaseUserDB + "3001", chat.getStringExtra("userId"));
    }

    @Test
    public void classRowShowsTheClassAndJoinOrdersIt() {
        loggedIn(PHONE);
        TechDetailActivity detail = detail("T0001");
        ListView classes = page(detail, 0, R.id.tech_class_lv);
        assertEquals("小学五年级数学", ((TextView) rowView(classes, 0).findViewById(R.id.class_list_item_subjectname)).getText().toString());
        tapRow(classes, 0);
        ClassDetailActivity cls = next(detail, ClassDetailActivity.class);
        // The class row passes its id as CLASSITEMID, and the wait below lasts until the class
        // detail has loaded.
        assertEquals(102L, cls.getIntent().getLongExtra("CLASSITEMID", 0));
        waitFor(() -> "12课次".equals(text(cls, R.id.course_hour_tv)));
        assertEquals("小学五年级数学", text(cls, R.id.course_name_tv));
        assertEquals("6/10人", text(cls, R.id.people_amount_tv));
        assertEquals("一次性付款", text(cls, R.id.payment_mode_tv));
        cls.findViewById(R.id.join_btn).performClick();
        CourseConfirmOrderActivity order = next(cls, CourseConfirmOrderActivity.class);
        ClassDetailEntity ordered = (ClassDetailEntity) order.getIntent().getSerializableExtra("KEY_CLASS_ENTITY");
        assertEquals(102L, ordered.Id);
        // Joining a class sends the loaded class entity to the order screen with InsertClassType
        // 3.
        assertEquals(3, ordered.InsertClassType);
        assertTrue(texts(order).contains("小学五年级数学"));
    }

    @Test
    public void filterReturnsTheGradeUnderWhichTheSubjectWasChosen() {
        FindTechActivity find = tap(home(), R.id.find_tech_tv, FindTechActivity.class);
        find.findViewById(R.id.filter_tech_imgBtn).performClick();
        TechFilterActivity filter = build(TechFilterActivity.class, shadowOf(find).getNextStartedActivityForResult().intent);
        ListView grades = filter.findViewById(R.id.choice_teach_lv1);
        tapRow(grades, 7); // 初中初二
        tapRow((ListView) filter.findViewById(R.id.choice_teach_lv2), 3); // 物理
        tapRow(grades, 2); // 小学三年级, which has no 物理: nothing is chosen under it
        filter.findViewById(R.id.filter_tech_imgBtn).performClick();
        assertEquals("初中|初二|物理", shadowOf(filter).getResultIntent().getStringExtra("KEY_CHOOSE_TEACH_CLASS_NAME"));
    }

    @Test
    public void courseRowChoosesAPackageAndOrdersIt() {
        loggedIn(PHONE);
        TechDetailActivity detail = detail("T0001");
        tapRow(page(detail, 0, R.id.tech_course_lv), 0);
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.order_continue_btn).performClick();
        // Continuing with no package chosen shows a toast and leaves the chooser open.
        assertEquals("请选择课程", ShadowToast.getTextOfLatestToast());
        tapRow((ListView) chooser.findViewById(R.id.class_lv), 1); // 20课时 at 110.00
        chooser.findViewById(R.id.order_continue_btn).performClick();
        ClassDetailEntity ordered = ordered(detail);
        assertEquals(101L, ordered.Id);
        assertEquals(20L, ordered.CourseValues);
        // 20 lessons times 110.00 gives the 2200.0 total carried in the order entity.
        assertEquals(2200.0, ordered.TotalAmount, 0.001);
        assertFalse(chooser.isShowing());
    }

    @Test
    public void schoolPageShowsSubjectsAndTeachersAndTogglesItsFavourite() {
        loggedIn("13800000002");
        TechDetailActivity detail = detail("T0001");
        detail.findViewById(R.id.tech_organize_tv).performClick();
        OrganizationActivity school = next(detail, OrganizationActivity.class);
        waitFor(() -> "启明教育".equals(text(school, R.id.title_tv)));
        // The school page fills two lists, its subjects and its teachers, each from its own reply.
        waitFor(() -> rows(school, R.id.tech_class_lv).size() == 5 && rows(school, R.id.tech_lv).size() == 3);

        View collect = school.findViewById(R.id.tech_detail_collect_id);
        assertFalse(collect.isSelected());
        collect.performClick();
        waitFor(() -> collect.isSelected());
        assertTrue(favourites().contains("S0001"));
        collect.performClick(); // removal sends the id the server gave ("3", not "3.0")
        waitFor(() -> "移除收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collect.isSelected());
        assertFalse(favourites().contains("S0001"));
    }

    @Test
    public void schoolSubjectOpensTheChooserForOneToOneAndTheClassOtherwise() {
        loggedIn(PHONE);
        OrganizationActivity school = build(OrganizationActivity.class,
                new Intent().putExtra("KEY_TRAIN_SCHOOL_CODE", "S0001"));
        waitFor(() -> rows(school, R.id.tech_class_lv).size() == 5);
        ListView subjects = ((PullToRefreshListView) school.findViewById(R.id.tech_class_lv)).getRefreshableView();
        tapRow(subjects, 1); // T0001's one-to-one course 101
        Dialog chooser = ShadowDialog.getLatestDialog();
        tapRow((ListView) chooser.findViewById(R.id.class_lv), 0); // 10课时 at 120.00
        chooser.findViewById(R.id.order_continue_btn).performClick();
        ClassDetailEntity ordered = ordered(school);
        assertEquals(101L, ordered.Id);
        // 10 lessons times 120.00 gives 1200.0.
        assertEquals(1200.0, ordered.TotalAmount, 0.001);

        tapRow(subjects, 2); // T0001's class 102
        assertEquals(102L, next(school, ClassDetailActivity.class).getIntent().getLongExtra("CLASSITEMID", 0));
    }

    @Test
    public void schoolTeacherCallDialsAndShareOffersWeixin() {
        OrganizationActivity school = build(OrganizationActivity.class,
                new Intent().putExtra("KEY_TRAIN_SCHOOL_CODE", "S0001"));
        waitFor(() -> rows(school, R.id.tech_lv).size() == 3);
        ListView teachers = ((PullToRefreshListView) school.findViewById(R.id.tech_lv)).getRefreshableView();
        // The expected number is read from the adapter's item 1, the same row whose call button is
        // tapped.
        String phone = ((TeacherEntity) teachers.getAdapter().getItem(1)).getMobile();
        rowView(teachers, 1).findViewById(R.id.call_tech_imgBtn).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("tel:" + phone, shadowOf(school).getNextStartedActivity().getDataString());

        school.findViewById(R.id.tech_detail_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.tech_share_to_friendcircle).performClick();
        idle(500);
        share.findViewById(R.id.tech_share_dismiss).performClick();
        assertFalse(share.isShowing());
    }

    @Test
    public void reviewsOfOneParentAndOfAllParents() {
        TechDetailActivity detail = detail("T0001");
        ListView parents = page(detail, 1, R.id.teacher_order_parent_lv);
        rowView(parents, 0).findViewById(R.id.item_state_btn).performClick();
        ParentUserCommentActivity one = next(detail, ParentUserCommentActivity.class);
        // The one-parent review count must equal what the server returns for that member id, and
        // must be above zero so an empty load cannot pass.
        waitFor(() -> comments(one) == serverCount(l -> SchomeApi.getParentEvaluations("1", "T0001",
                one.getIntent().getStringExtra("KEY_PARENT_MEMBER_ID"), l, null)) && comments(one) > 0);

        detail.findViewById(R.id.favorable_rate_tv).performClick();
        UserCommentActivity all = next(detail, UserCommentActivity.class);
        int reviews = serverCount(l -> SchomeApi.getEvaluations(1, "T0001", l, null));
        waitFor(() -> comments(all) == reviews);
        assertTrue(reviews >= 3);
        assertTrue(texts(all).contains("王老师讲得很清楚，孩子很喜欢。"));
        ListView list = ((PullToRefreshListView) all.findViewById(R.id.user_comment_lv)).getRefreshableView();
        // Position 0 is the header, so position 1 is the label row. Its grid must hold as many
        // labels as the server returns.
        ViewGroup header = (ViewGroup) rowView(list, 1);
        android.widget.GridView grid = (android.widget.GridView) header.findViewById(R.id.user_comment_tag_gv);
        assertEquals(serverCount(l -> SchomeApi.getEvaluationLabels("T0001", l, null)), grid.getAdapter().getCount());
    }

    @Test
    public void parentsWhoBookedListTheirReviews() {
        UseTeachPatriarchActivity booked = build(UseTeachPatriarchActivity.class, new Intent().putExtra("teachCode", "T0001"));
        waitFor(() -> rows(booked, R.id.use_teach_patriarch_lv).size() == parents("T0001"));
        ListView list = ((PullToRefreshListView) booked.findViewById(R.id.use_teach_patriarch_lv)).getRefreshableView();
        // Row 1 is the first parent, after the header. Its button opens that parent's reviews with
        // the teacher code and a member id.
        rowView(list, 1).findViewById(R.id.item_state_btn).performClick();
        Intent opened = shadowOf(booked).getNextStartedActivity();
        assertEquals(ParentUserCommentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("T0001", opened.getStringExtra("KEY_TEACHER_CODE"));
        assertTrue(opened.getStringExtra("KEY_PARENT_MEMBER_ID").matches("100\\d"));
    }

    @Test
    public void tapsBeforeTheSchoolOrClassHasComeDoNothingAndASchoolWithoutImagesFillsItsHeader() throws Exception {
        // S0099's info never arrives, so share taps before any info must do nothing. reply then
        // hands the screen's info listener a body by hand, with no images and IsMyCollect true.
        OrganizationActivity school = build(OrganizationActivity.class, new Intent().putExtra("KEY_TRAIN_SCHOOL_CODE", "S0099"));
        school.findViewById(R.id.tech_detail_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.tech_share_to_weixin).performClick(); // no info yet (S0099's never comes)
        reply("OrganizationInfoResponseListener", "{\"StatusCode\":200,\"DataInfo\":{\"SingleData\":{\"TrainSchoolCode\":\"S0099\","
                + "\"TrainSchoolName\":\"新华学校\",\"Slogan\":\"用心教学\",\"IsMyCollect\":true,\"CollectId\":\"9\"}}}", school);
        assertEquals("新华学校", text(school, R.id.title_tv));
        assertTrue(school.findViewById(R.id.tech_detail_collect_id).isSelected());
        share.findViewById(R.id.tech_share_to_friendcircle).performClick(); // the school has no head image
        idle(100);

        // Class 999 never loads, so taps on join and on the course name must start nothing.
        ClassDetailActivity cls = build(ClassDetailActivity.class, new Intent().putExtra("CLASSITEMID", 999L));
        cls.findViewById(R.id.join_btn).performClick();
        cls.findViewById(R.id.course_name_ly).performClick();
        assertEquals(null, shadowOf(cls).getNextStartedActivity());
    }

    @Test
    public void schoolChooserForAnotherClassStartsWithNothingChosen() {
        loggedIn(PHONE);
        OrganizationActivity school = build(OrganizationActivity.class, new Intent().putExtra("KEY_TRAIN_SCHOOL_CODE", "S0001"));
        waitFor(() -> rows(school, R.id.tech_class_lv).size() == 5);
        ListView subjects = ((PullToRefreshListView) school.findViewById(R.id.tech_class_lv)).getRefreshableView();
        tapRow(subjects, 1); // T0001's one-to-one course 101
        Dialog first = ShadowDialog.getLatestDialog();
        // A package is picked in one course's chooser before it is cancelled. The next course's
        // chooser must start empty, so continuing shows the select toast.
        tapRow((ListView) first.findViewById(R.id.class_lv), 1);
        first.cancel();
        idle(0);
        tapRow(subjects, 3); // T0002's one-to-one course 103
        ShadowDialog.getLatestDialog().findViewById(R.id.order_continue_btn).performClick();
        assertEquals("请选择课程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesChosenRowsStayWithTheirFavouriteAndARefreshForgetsThem() {
        // A new account starts with no favourites, so the six collected here are the whole list.
        loggedIn(HomeTest.newAccount(PASSWORD));
        for (String code : new String[] { "T0001", "T0002", "T0003", "T0004", "T0005", "T0006" }) {
            serverCount(l -> SchomeApi.collectTeacher(code, l, null));
        }
        FavoriteTeacherActivity favs = build(FavoriteTeacherActivity.class, new Intent());
        waitFor(() -> rows(favs, R.id.favorite_teacher_list).size() == 6);
        ListView list = ((PullToRefreshListView) favs.findViewById(R.id.favorite_teacher_list)).getRefreshableView();
        favs.findViewById(R.id.delete_tv).performClick();
        tapRow(list, 1);
        idle(100);
        // Scrolling by a full height recycles row views. No checkbox shown afterwards may be
        // checked, since only row 1 was chosen and it has scrolled away.
        list.scrollListBy(list.getHeight()); // the rows scrolled in reuse the views of those scrolled out
        idle(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            View box = list.getChildAt(i).findViewById(R.id.delete_cb);
            assertTrue(box == null || !((android.widget.CheckBox) box).isChecked());
        }
        // The first favourite is removed on the server behind the screen's back. A pull-down
        // refresh must show 5 rows and forget the earlier choice, so delete with nothing chosen
        // shows a toast.
        int first = serverList(l -> SchomeApi.getCollectTeachers(l, null)).get(0).getAsJsonObject().get("CollectId").getAsInt();
        serverCount(l -> SchomeApi.removeCollectTeacher(first, l, null)); // removed elsewhere: the rows move up
        favs.onPullDownToRefresh(null);
        waitFor(() -> rows(favs, R.id.favorite_teacher_list).size() == 5);
        favs.findViewById(R.id.delete_tv).performClick();
        favs.findViewById(R.id.delete_btn).performClick();
        assertEquals("请至少选择一个老师", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesListOpensAndDeletes() {
        loggedIn("13800000001");
        TechDetailActivity detail = detail("T0003");
        // The teacher is made a favourite only if it is not one already, so the test does not
        // depend on what earlier tests left on the server.
        if (!favourites().contains("T0003")) {
            detail.findViewById(R.id.tech_detail_collect_id).performClick();
            waitFor(() -> favourites().contains("T0003"));
        }
        int before = favourites().size();
        FavoriteTeacherActivity favs = tap(launch(MyProfileActivity.class), R.id.favorite_teacher_tv, FavoriteTeacherActivity.class);
        waitFor(() -> rows(favs, R.id.favorite_teacher_list).size() == before);
        // Plus one for the list header, since tapRow counts positions as the list does.
        int at = 1 + indexOf(favs, "赵强");
        ListView list = ((PullToRefreshListView) favs.findViewById(R.id.favorite_teacher_list)).getRefreshableView();
        tapRow(list, at);
        assertEquals("T0003", shadowOf(favs).getNextStartedActivity().getStringExtra("KEY_TEACHER_ID"));

        favs.findViewById(R.id.delete_tv).performClick();
        // In delete mode the toggle's label changes, and a row tap marks that row instead of
        // opening it.
        assertEquals("取消", text(favs, R.id.delete_tv));
        tapRow(list, at);
        favs.findViewById(R.id.delete_btn).performClick();
        waitFor(() -> favourites().size() == before - 1);
        assertFalse(favourites().contains("T0003"));
        waitFor(() -> indexOf(favs, "赵强") < 0);
    }

    // --- helpers ---

    private static void loggedIn(String phone) {
        home();
        login(phone, PASSWORD);
    }

    /** The start where the location stand-in reports a place in Nanchang. */
    private static MainActivity located() {
        // The property holds a city, latitude and longitude, comma separated. The wait below lasts
        // until the latitude has reached the preferences.
        System.setProperty("schome.location", "南昌,28.68,115.86");
        MainActivity main = home();
        waitFor(() -> PrefUtils.getFloat(main, "PREF_KEY_LAT", 0) == 28.68f);
        return main;
    }

    /** A start after the first (the guide seen), once the common info has come. */
    private static MainActivity home() {
        // With the guide marked as seen, the start opens no guide screen above the main one.
        PrefUtils.putInt(RuntimeEnvironment.getApplication(), "PREF_KEY_GUIDE_SHOWN", 1);
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> App.getCommonInfo() != null);
        return main;
    }

    private static TechDetailActivity detailFromHome() {
        MainActivity main = home();
        waitFor(() -> texts(main).contains("王建国"));
        // The click is limited to the hot-teacher section, so a matching name elsewhere on the
        // main screen is not clicked.
        clickText(main.findViewById(R.id.hot_teacher_ll), "王建国");
        TechDetailActivity detail = next(main, TechDetailActivity.class);
        assertEquals("T0001", detail.getIntent().getStringExtra("KEY_TEACHER_ID"));
        waitFor(() -> !text(detail, R.id.tech_name_tv).isEmpty());
        return detail;
    }

    /** The teacher's page as a row of a list opens it (common info loaded by the start). */
    private static TechDetailActivity detail(String code) {
        // The detail needs the common info, and only the start loads it.
        if (App.getCommonInfo() == null) {
            home();
        }
        TechDetailActivity detail = build(TechDetailActivity.class, new Intent().putExtra("KEY_TEACHER_ID", code));
        waitFor(() -> !text(detail, R.id.tech_name_tv).isEmpty());
        return detail;
    }

    private static <T extends Activity> T build(Class<T> cls, Intent intent) {
        // Setting the component names the activity explicitly, as an intent built by the app
        // would.
        intent.setClassName(RuntimeEnvironment.getApplication(), cls.getName());
        return org.robolectric.Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static <T extends Activity> T tap(Activity from, int id, Class<T> cls) {
        from.findViewById(id).performClick();
        return next(from, cls);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ClassDetailEntity ordered(Activity from) {
        // Takes the next started intent, checks that it opens the order screen, and returns the
        // class entity it carries.
        Intent order = shadowOf(from).getNextStartedActivity();
        assertEquals(CourseConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        return (ClassDetailEntity) order.getSerializableExtra("KEY_CLASS_ENTITY");
    }

    /** The list on the detail's pager page, once that tab is shown. */
    private static ListView page(TechDetailActivity detail, int tab, int id) {
        ((ViewPager) detail.findViewById(R.id.tech_detail_vp)).setCurrentItem(tab);
        // The idle lets the pager lay out the page that has just become current, so its list can
        // be found.
        idle(100);
        return (ListView) detail.findViewById(id);
    }

    /** The teachers (or other rows) that a pull-to-refresh list of the screen holds. */
    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(Activity activity, int id) {
        // The adapter of a list with headers is a HeaderViewListAdapter. Header and footer items
        // added without data come back null and are skipped, and a null adapter gives an empty
        // list.
        ListAdapter adapter = ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView().getAdapter();
        List<T> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null) {
                out.add((T) adapter.getItem(i));
            }
        }
        return out;
    }

    private static List<String> names(Activity activity, int id) {
        List<String> out = new ArrayList<>();
        for (Object t : rows(activity, id)) {
            out.add(((TeacherEntity) t).getName());
        }
        return out;
    }

    private static int indexOf(FavoriteTeacherActivity favs, String name) {
        List<Object> all = rows(favs, R.id.favorite_teacher_list);
        for (int i = 0; i < all.size(); i++) {
            if (name.equals(((com.drarivel.schome.entity.FavTeacherEntity) all.get(i)).Name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Equal neighbours count as in order. An empty list returns false, so a wait on it cannot pass
     * before rows load, while a single row counts as ascending.
     */
    private static boolean ascending(List<TeacherEntity> teachers, boolean byPrice) {
        for (int i = 1; i < teachers.size(); i++) {
            TeacherEntity a = teachers.get(i - 1), b = teachers.get(i);
            if (byPrice ? a.getLowerPrice() > b.getLowerPrice() : a.getDistance() > b.getDistance()) {
                return false;
            }
        }
        return !teachers.isEmpty();
    }

    /** The comments shown below the label row of a review screen. */
    private static int comments(Activity reviews) {
        ListAdapter adapter = ((PullToRefreshListView) reviews.findViewById(R.id.user_comment_lv)).getRefreshableView().getAdapter();
        // Returning -1 below three rows means no server count, not even zero, matches while the
        // list is still empty.
        return adapter == null || adapter.getCount() < 3 ? -1 : adapter.getCount() - 3; // header, label row, footer
    }

    /** The favourites the server holds for the logged-in user (teacher and school codes). */
    private static List<String> favourites() {
        List<String> codes = new ArrayList<>();
        for (JsonElement e : serverList(l -> SchomeApi.getCollectTeachers(l, null))) {
            JsonObject o = e.getAsJsonObject();
            // Favourite teachers carry TeacherCode and favourite schools TrainSchoolCode, so the
            // list holds both kinds of code.
            codes.add((o.has("TeacherCode") ? o.get("TeacherCode") : o.get("TrainSchoolCode")).getAsString());
        }
        return codes;
    }

    private static int parents(String teacher) {
        return serverCount(l -> SchomeApi.getTeacherOrderParents(1, teacher, l, null));
    }

    private static int serverCount(Consumer<Response.Listener<String>> call) {
        return serverList(call).size();
    }

    private static com.google.gson.JsonArray serverList(Consumer<Response.Listener<String>> call) {
        String[] body = new String[1];
        call.accept(s -> body[0] = s);
        waitFor(() -> body[0] != null);
        // Expects DataInfo.ListData in the reply; a reply without it makes the Gson calls throw.
        return JsonParser.parseString(body[0]).getAsJsonObject().getAsJsonObject("DataInfo").getAsJsonArray("ListData");
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward and runs whatever falls due, including posted and
        // delayed work.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The row view of a list position as the list shows it (position as the list counts, header first). */
    private static View rowView(ListView list, int position) {
        idle(0);
        // Children are indexed from the first visible position: with 3 first visible, position 5
        // is child 2. A position off screen falls back to a new view from the adapter.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        return row != null ? row : list.getAdapter().getView(position, null, list);
    }

    private static void tapRow(ListView list, int position) {
        // The id is looked up for the same position, so the item click listener receives position
        // and id as the list itself would pass them.
        list.performItemClick(rowView(list, position), position, list.getItemIdAtPosition(position));
        idle(0);
    }

    /** Clicks the clickable view that shows the text (or its clickable parent). */
    private static void clickText(View root, String text) {
        View view = find(root, text);
        // A TextView inside a clickable container has no listener of its own, so the search climbs
        // to the nearest ancestor that has one.
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertTrue("nothing clickable shows " + text, view != null);
        view.performClick();
        idle(0);
    }

    private static View find(View root, String text) {
        // Returns the first TextView in preorder whose text is exactly equal, or null if there is
        // none.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger pulling the list up at its end: loads the next page. */
    static void pullUp(Activity activity, int id) {
        PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(id);
        ListView list = pull.getRefreshableView();
        // count minus 2 is the last data row, because the footer takes the last position.
        list.setSelection(list.getCount() - 2); // the last row (the footer is not selectable)
        idle(100);
        long t = SystemClock.uptimeMillis();
        // The drag goes down at y 400, then ten moves 30 px each up to y 100, 10 ms apart, and up
        // at 120 ms: a 300 px upward pull at the list's end.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int k = 1; k <= 10; k++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, 100, 400 - 30 * k, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 100, 0));
        idle(0);
    }

    // --- recycled rows, failed replies, bus, filter preselection, serializing ---

    @Test
    public void recycledCallButtonOfATeacherWithoutANumberCallsNoOne() {
        home();
        for (Class<? extends Activity> cls : Arrays.asList(FindTechActivity.class, NearbyUseTeacherActivity.class, HotListActivity.class)) {
            Activity screen = launch(cls);
            ListView list = ((PullToRefreshListView) screen.findViewById(cls == HotListActivity.class
                    ? R.id.hot_teacher_ptr_lv : R.id.find_tech_lv)).getRefreshableView();
            @SuppressWarnings("unchecked")
            BaseListAdapter<TeacherEntity> adapter = (BaseListAdapter<TeacherEntity>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            TeacherEntity withPhone = new TeacherEntity();
            withPhone.setMobile("13900000001");
            adapter.setData(Arrays.asList(withPhone, new TeacherEntity()));
            // Row 1 is drawn into the view made for row 0, the teacher with a number. Its call
            // button must then show no dialog for the teacher without one.
            adapter.getView(1, adapter.getView(0, null, list), list).findViewById(R.id.call_tech_imgBtn).performClick();
            assertEquals(cls.getSimpleName(), null, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void failedRepliesEndTheLoadingAndKeepTheList() throws Exception {
        // A reply with a failing StatusCode, fed to each screen's listener in turn.
        String failed = "{\"StatusCode\":500,\"Message\":\"服务器错误\"}";
        FindTechActivity find = tap(home(), R.id.find_tech_tv, FindTechActivity.class);
        PullToRefreshListView findList = find.findViewById(R.id.find_tech_lv);
        waitFor(() -> rows(find, R.id.find_tech_lv).size() == 8 && !findList.isRefreshing());
        findList.setRefreshing();
        // Delivering the failure to the find screen's listener must end its refresh and keep the
        // list visible.
        reply("FindTechResponseListener", failed, find, true);
        assertFalse(findList.isRefreshing());
        assertEquals(View.VISIBLE, findList.getVisibility());

        NearbyUseTeacherActivity nearby = launch(NearbyUseTeacherActivity.class);
        PullToRefreshListView nearbyList = nearby.findViewById(R.id.find_tech_lv);
        waitFor(() -> !nearbyList.isRefreshing());
        nearbyList.setRefreshing();
        reply("TeacherListResponseListener", failed, nearby, true);
        assertFalse(nearbyList.isRefreshing());

        UseTeachPatriarchActivity booked = build(UseTeachPatriarchActivity.class, new Intent().putExtra("teachCode", "T0001"));
        PullToRefreshListView bookedList = booked.findViewById(R.id.use_teach_patriarch_lv);
        waitFor(() -> !bookedList.isRefreshing());
        bookedList.setRefreshing();
        // An empty body must also end the parent list's refresh. A VolleyError must do the same
        // and show the net_error toast.
        reply("ParentListResponseListener", "", booked, true);
        assertFalse(bookedList.isRefreshing());
        bookedList.setRefreshing();
        booked.onErrorResponse(new VolleyError());
        assertFalse(bookedList.isRefreshing());
        assertEquals(booked.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());

        HotListActivity hot = launch(HotListActivity.class);
        waitFor(() -> rows(hot, R.id.hot_teacher_ptr_lv).size() == 8);
        // A success reply whose DataInfo is empty leads to the no-more-data toast.
        reply("HotListSuccessListener", "{\"StatusCode\":200,\"DataInfo\":{}}", hot, "", new ArrayList<TeacherEntity>());
        assertEquals(hot.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());

        // Only create() runs here. Clearing earlier toasts first means the assertion sees the one
        // the error response shows.
        TechDetailActivity detail = Robolectric.buildActivity(TechDetailActivity.class, new Intent().putExtra("KEY_TEACHER_ID", "T0001")).create().get();
        ShadowToast.reset();
        detail.onErrorResponse(new VolleyError());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tech_detail_pb).getVisibility());
        assertEquals(detail.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());

        UserCommentActivity reviews = build(UserCommentActivity.class, new Intent().putExtra("KEY_TEACHER_CODE", "T0001"));
        PullToRefreshListView reviewList = reviews.findViewById(R.id.user_comment_lv);
        waitFor(() -> comments(reviews) > 0 && !reviewList.isRefreshing());
        // With no active network, a refresh must end at once without waiting for any reply.
        shadowOf((ConnectivityManager) reviews.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        reviewList.setRefreshing();
        idle(0);
        assertFalse(reviewList.isRefreshing());
    }

    @Test
    public void teacherListScreensOpenAndLeaveTheBusWhenClosed() {
        home();
        launch(CopyOfNearbyUseTeacherActivity.class);
        for (Class<? extends Activity> cls : Arrays.asList(FindTechActivity.class, NearbyUseTeacherActivity.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls).setup();
            // Destroying each screen must take it off the default EventBus.
            screen.pause().stop().destroy();
            assertFalse(cls.getSimpleName(), EventBus.getDefault().isRegistered(screen.get()));
        }
    }

    @Test
    public void filterPreselectsTheSubjectUnderItsOwnGrade() {
        home();
        // Swapping two subjects of another grade makes subject positions differ between grades. A
        // preselection that took its position from the wrong grade would then return another
        // subject.
        Collections.swap(App.getCommonInfo().getTeachClassList().get(2).Children.get(2).Children, 1, 2); // 高三: 语文 英语 数学
        TechFilterActivity filter = build(TechFilterActivity.class, new Intent().putExtra("SelectTeachClassName", "小学|三年级|数学"));
        filter.findViewById(R.id.filter_tech_imgBtn).performClick();
        assertEquals("小学|三年级|数学", shadowOf(filter).getResultIntent().getStringExtra("KEY_CHOOSE_TEACH_CLASS_NAME"));
    }

    @Test
    public void teacherDetailWithCourseTimesAndParentsSerializes() throws Exception {
        String[] body = new String[1];
        SchomeApi.getTeacherInfo("T0001", s -> body[0] = s, null);
        waitFor(() -> body[0] != null);
        // The detail's SingleData is parsed into TeacherDetailEntity. writeObject throws
        // NotSerializableException if any nested value it reaches, such as course times or order
        // parents, is not Serializable.
        TeacherDetailEntity teacher = new Gson().fromJson(JsonParser.parseString(body[0]).getAsJsonObject()
                .getAsJsonObject("DataInfo").get("SingleData"), TeacherDetailEntity.class);
        assertFalse(teacher.OrderParentList.isEmpty());
        assertFalse(teacher.CourseList.get(0).getCourseTimeItemList().isEmpty());
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(teacher);
    }
}
