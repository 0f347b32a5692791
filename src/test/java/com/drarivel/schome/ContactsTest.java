/*
 * Exercises the message centre's contacts, groups, chat rooms, robots, settings and notices, using
 * ChatTestBase to log in and link chat accounts. Other accounts are prepared by switching the chat
 * SDK to them with loginChatAs before the parent logs in. Lists load asynchronously, so each check
 * waits for its rows before reading or clicking them. Long-press menus and item choices go through
 * the latest AlertDialog, and screen results are passed back by hand, as in the chat tests.
 */
package com.drarivel.schome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivel.schome.activity.AddContactActivity;
import com.drarivel.schome.activity.BlacklistActivity;
import com.drarivel.schome.activity.ChatActivity;
import com.drarivel.schome.activity.ChatRoomDetailsActivity;
import com.drarivel.schome.activity.DiagnoseActivity;
import com.drarivel.schome.activity.ExitGroupDialog;
import com.drarivel.schome.activity.GroupsActivity;
import com.drarivel.schome.activity.LoginActivity;
import com.drarivel.schome.activity.MessageActivity;
import com.drarivel.schome.activity.NewFriendsMsgActivity;
import com.drarivel.schome.activity.OfflinePushNickActivity;
import com.drarivel.schome.activity.PublicChatRoomsActivity;
import com.drarivel.schome.activity.RobotsActivity;
import com.drarivel.schome.activity.SettingActivity;
import com.drarivel.schome.activity.UserProfileActivity;
import com.drarivel.schome.base.App;
import com.drarivel.schome.domain.User;
import com.drarivel.schome.fragment.ContactEventListener;
import com.drarivel.schome.utils.ChatAppInstance;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshListView;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contacts, invitations, blacklist, groups, public chat rooms, robots, chat profile, notices, diagnose and chat log-out. */
public class ContactsTest extends ChatTestBase {

    @Test
    public void contactListLeavesOutTheBlacklistAndAddsAContact() throws Exception {
        // Both accounts become contacts before tcon_ben is blacklisted.
        logInWithContacts("tcon_amy", "tcon_ben");
        EMContactManager.getInstance().addUserToBlackList("tcon_ben", false);
        MessageActivity centre = openMessageCentre();
        ListView list = contactsTab(centre);
        waitFor(() -> names(list).contains("tcon_amy"));
        // The first four rows are the fixed entries ahead of the contacts.
        assertEquals(Arrays.asList("申请与通知", "群聊", "聊天室", "机器人"), names(list).subList(0, 4));
        assertFalse(names(list).contains("tcon_ben"));

        centre.findViewById(R.id.iv_new_contact).performClick();
        AddContactActivity add = follow(centre, AddContactActivity.class);
        ((EditText) add.findViewById(R.id.edit_username)).setText("tcon_cat");
        add.findViewById(R.id.btn_add).performClick();
        // Inviting a new user ends with the success toast.
        waitFor(() -> "发送成功，等待对方验证".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) add.findViewById(R.id.edit_username)).setText("tcon_amy");
        add.findViewById(R.id.btn_add).performClick();
        // Adding tcon_amy, already a contact, ends in the failure toast; String.valueOf turns a
        // missing toast into text so startsWith cannot throw.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("添加好友请求发送失败："));
    }

    @Test
    public void invitationFromAnotherAccountIsAccepted() throws Exception {
        // The invitation with its message is made from the other account before the parent logs
        // in.
        loginChatAs("tcon_dan", "pw");
        EMContactManager.getInstance().addContact(ME, "我是丹丹");
        logIn();
        MessageActivity centre = openMessageCentre();
        ListView list = contactsTab(centre);
        waitFor(() -> names(list).contains("申请与通知"));
        // Row 0 is the fixed invitations row.
        shadowOf(list).performItemClick(0);
        NewFriendsMsgActivity friends = follow(centre, NewFriendsMsgActivity.class);
        ListView invites = (ListView) friends.findViewById(R.id.list);
        int row = -1;
        // The loop keeps the last matching row; -1 means the invitation was not listed.
        for (int i = 0; i < invites.getAdapter().getCount(); i++) {
            if ("tcon_dan".equals(rowText(invites, i, R.id.name))) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        assertEquals("我是丹丹", rowText(invites, row, R.id.message));
        TextView agree = (TextView) row(invites, row).findViewById(R.id.user_state);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        // An effectively final copy, as the lambda cannot capture row, which is reassigned.
        int r = row;
        waitFor(() -> "已同意".equals(rowText(invites, r, R.id.user_state)));
        assertTrue(EMContactManager.getInstance().getContactUserNames().contains("tcon_dan"));
    }

    @Test
    public void contactIsDeletedAndAnotherBlockedThenUnblocked() throws Exception {
        logInWithContacts("tcon_eve", "tcon_fay", "tcon_kim");
        MessageActivity centre = openMessageCentre();
        ListView list = contactsTab(centre);
        waitFor(() -> names(list).contains("tcon_fay"));
        // Menu item 0 deletes the contact; item 1 below moves to the blacklist.
        contactMenu(list, "tcon_eve", 0);
        waitFor(() -> !names(list).contains("tcon_eve"));
        assertFalse(EMContactManager.getInstance().getContactUserNames().contains("tcon_eve"));

        contactMenu(list, "tcon_fay", 1);
        waitFor(() -> "移入黑名单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(names(list).contains("tcon_fay"));

        centre.findViewById(R.id.tab_settings).performClick();
        centre.findViewById(R.id.tv_black_list).performClick();
        BlacklistActivity blacklist = follow(centre, BlacklistActivity.class);
        ListView blocked = (ListView) blacklist.findViewById(R.id.list);
        row(blocked, names(blocked).indexOf("tcon_fay")).performLongClick();
        chooseItem(0);
        // The blacklist is checked on the server before the list rows.
        waitFor(() -> !EMContactManager.getInstance().getBlackListUsernamesFromServer().contains("tcon_fay"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // None of the visible rows may still show the unblocked user.
        for (int i = 0; i < blocked.getChildCount(); i++) {
            assertNotEquals("tcon_fay", ((TextView) blocked.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }

        // The user leaves while a delete is still on its way: it still leaves the local contacts.
        synchronized (EMChatManager.getInstance()) {
            contactMenu(list, "tcon_kim", 0);
            close(centre);
        }
        waitFor(() -> !ChatAppInstance.getInstance().getContactList().containsKey("tcon_kim"));
    }

    @Test
    public void joinedGroupOpensGroupChat() throws Exception {
        logIn();
        // nanoTime keeps the group name unique across runs.
        String name = "tchat家长群" + System.nanoTime();
        String id = EMGroupManager.getInstance().createPublicGroup(name, "三年级", new String[] {ME, "schome2011"}, false)
                .getGroupId();
        MessageActivity centre = openMessageCentre();
        fixedRow(centre, "群聊");
        GroupsActivity groups = follow(centre, GroupsActivity.class);
        ListView list = (ListView) groups.findViewById(R.id.list);
        int row = names(list).indexOf(name);
        assertTrue(row >= 0);
        shadowOf(list).performItemClick(row);
        Intent intent = shadowOf(groups).peekNextStartedActivity();
        // The group row opens a chat with chatType 2 and the group id.
        assertEquals(2, intent.getIntExtra("chatType", 0));
        assertEquals(id, intent.getStringExtra("groupId"));
        ChatActivity chat = follow(groups, ChatActivity.class);
        assertEquals(name, ((TextView) chat.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void publicRoomsPageByTwentyOpenRemoveMemberAndLeave() throws Exception {
        // Another account joins the room first, so the room has a member the parent can remove.
        loginChatAs("tcon_gus", "pw");
        List<EMChatRoom> joined = new ArrayList<>();
        EMChatManager.getInstance().joinChatRoom("room125", new EMValueCallBack<EMChatRoom>() {
            public void onSuccess(EMChatRoom room) { joined.add(room); }
            public void onError(int error, String message) { }
        });
        waitFor(() -> !joined.isEmpty());
        logIn();
        MessageActivity centre = openMessageCentre();
        fixedRow(centre, "聊天室");
        PublicChatRoomsActivity rooms = follow(centre, PublicChatRoomsActivity.class);
        ListView list = (ListView) rooms.findViewById(R.id.list);
        // The list's adapter counts the loading footer too, so 21 is one page of twenty rooms.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);
        // Scrolling to position 19, the last loaded room, and reporting an idle scroll loads the
        // next page.
        row(list, 19);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // 25 rooms plus the footer; the footer then shows the no-more text.
        waitFor(() -> list.getAdapter().getCount() == 26);
        TextView footer = (TextView) shadowOf(list).getFooterViews().get(0).findViewById(R.id.loading_text);
        assertEquals("没有更多消息了", footer.getText().toString());

        // Position 24 is the 25th room, room125, which opens with chatType 3.
        shadowOf(list).performItemClick(24);
        Intent intent = shadowOf(rooms).peekNextStartedActivity();
        assertEquals(3, intent.getIntExtra("chatType", 0));
        assertEquals("room125", intent.getStringExtra("groupId"));
        ChatActivity chat = follow(rooms, ChatActivity.class);
        TextView title = (TextView) chat.findViewById(R.id.name);
        waitFor(() -> "成人音乐交流室".equals(title.getText().toString()));

        chat.findViewById(R.id.container_to_group).performClick();
        ChatRoomDetailsActivity details = follow(chat, ChatRoomDetailsActivity.class);
        // The title counts three members before the removal and two after.
        waitFor(() -> texts(details).contains("成人音乐交流室(3人)"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_exit_room).getVisibility());
        // Tapping the - cell and then tcon_gus's cell removes that member.
        memberCell(details, "-").performClick();
        memberCell(details, "tcon_gus").performClick();
        waitFor(() -> texts(details).contains("成人音乐交流室(2人)"));
        details.findViewById(R.id.btn_exit_room).performClick();
        Intent exitIntent = shadowOf(details).peekNextStartedActivity();
        ExitGroupDialog exit = follow(details, ExitGroupDialog.class);
        // The exit dialog's button handler is called directly with a null view.
        exit.logout(null);
        shadowOf(details).receiveResult(exitIntent, shadowOf(exit).getResultCode(), null);
        // Leaving finishes both the details screen and the room's chat.
        waitFor(() -> details.isFinishing() && chat.isFinishing());
        assertFalse(EMChatManager.getInstance().getChatRoom("room125").getMembers().contains(ME));
    }

    @Test
    public void robotsAreLoadedAndOpenAChat() {
        logIn();
        MessageActivity centre = openMessageCentre();
        fixedRow(centre, "机器人");
        RobotsActivity robots = follow(centre, RobotsActivity.class);
        ListView list = (ListView) robots.findViewById(R.id.list);
        // Three robots load.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertTrue(names(list).containsAll(Arrays.asList("学习小助手", "数学小博士", "英语陪练")));
        shadowOf(list).performItemClick(names(list).indexOf("数学小博士"));
        // Each robot opens a chat with its own user id.
        assertEquals("robot_math", shadowOf(robots).peekNextStartedActivity().getStringExtra("userId"));
        follow(robots, ChatActivity.class);
    }

    @Test
    public void pushNickNickAndAvatarAreUpdated() throws Exception {
        logIn();
        MessageActivity centre = openMessageCentre();
        centre.findViewById(R.id.tab_settings).performClick();
        centre.findViewById(R.id.tv_offline_push_nick).performClick();
        OfflinePushNickActivity push = follow(centre, OfflinePushNickActivity.class);
        ((EditText) push.findViewById(R.id.et_input_nickname)).setText("小明妈妈");
        push.findViewById(R.id.btn_save).performClick();
        // The screen finishes and the toast appears after the save.
        waitFor(() -> push.isFinishing() && "update nickname success!".equals(ShadowToast.getTextOfLatestToast()));

        centre.findViewById(R.id.tv_user_profile).performClick();
        UserProfileActivity profile = follow(centre, UserProfileActivity.class);
        profile.findViewById(R.id.rl_nickname).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("芳芳");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "昵称修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("芳芳", ((TextView) profile.findViewById(R.id.user_nickname)).getText().toString());

        profile.findViewById(R.id.user_head_avatar).performClick();
        // Avatar menu item 1 starts a picker whose result is a fresh PNG.
        chooseItem(1);
        Intent pick = shadowOf(profile).getNextStartedActivity();
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(profile))));
        waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chatLogOutFromSettingsOrBroadcastLeadsToLogin() {
        logIn();
        MessageActivity centre = openMessageCentre();
        centre.findViewById(R.id.tab_settings).performClick();
        centre.findViewById(R.id.btn_logout).performClick();
        // The logout button finishes the centre and ends the chat session.
        waitFor(() -> centre.isFinishing());
        assertFalse(com.easemob.chat.EMChat.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        logIn();
        MessageActivity again = openMessageCentre();
        // The broadcast is limited to the app's own package.
        again.sendBroadcast(new Intent(MessageActivity.ACTION_LOGOUT).setPackage(again.getPackageName()));
        waitFor(() -> again.isFinishing());
        assertFalse(com.easemob.chat.EMChat.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterLogOutTheNextAccountSeesItsOwnContacts() throws Exception {
        logInWithContacts("tcon_hal");
        MessageActivity centre = openMessageCentre();
        ListView list = contactsTab(centre);
        waitFor(() -> names(list).contains("tcon_hal"));
        close(centre);
        // Logs out of the app through the settings screen.
        launch(SettingActivity.class).findViewById(R.id.login_out_btn).performClick();
        // The seed parent 13800000002's chat account has a contact of its own.
        String other = App.getCommonInfo().EaseUserDB + 1003;
        // tcon_ivy becomes a contact of that account, invited from tcon_ivy and accepted by the
        // account with the default password.
        loginChatAs("tcon_ivy", "pw");
        EMContactManager.getInstance().addContact(other, null);
        loginChatAs(other, App.getCommonInfo().EaseUserDefaultPsw);
        EMContactManager.getInstance().acceptInvitation("tcon_ivy");
        // The second seed parent logs in through the login screen.
        login("13800000002", PASSWORD);
        ListView next = contactsTab(openMessageCentre());
        waitFor(() -> names(next).contains("tcon_ivy"));
        // The first account's contact must not show up here.
        assertFalse(names(next).contains("tcon_hal"));
    }

    @Test
    public void invitationsCountStaysThroughTheRosterSyncUntilOpened() throws Exception {
        // A message centre opened before leaves this listener behind, so the invitation counts from the login on.
        EMContactManager.getInstance().setContactListener(new ContactEventListener());
        loginChatAs("tcon_jon", "pw");
        EMContactManager.getInstance().addContact(ME, "你好");
        logIn();
        // The counted entry is captured before the centre opens and its roster sync.
        User counted = ChatAppInstance.getInstance().getContactList().get("item_new_friends");
        waitFor(() -> counted.getUnreadMsgCount() > 0);
        MessageActivity centre = openMessageCentre();
        ListView list = contactsTab(centre);
        // Waits until the sync has put a new entry in the map and row 0 shows that new entry.
        waitFor(() -> list.getAdapter().getItem(0) != counted
                && list.getAdapter().getItem(0) == ChatAppInstance.getInstance().getContactList().get("item_new_friends"));
        View badge = row(list, 0).findViewById(R.id.unread_msg_number);
        // The badge still shows the count held by the earlier entry, so the count survives the
        // sync.
        assertEquals(String.valueOf(counted.getUnreadMsgCount()), ((TextView) badge).getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        shadowOf(list).performItemClick(0);
        follow(centre, NewFriendsMsgActivity.class);
        // Opening the invitations screen resets the count to 0.
        assertEquals(0, ChatAppInstance.getInstance().getContactList().get("item_new_friends").getUnreadMsgCount());
    }

    @Test
    public void noticeTabPagesOnToTheSecondPage() throws Exception {
        // A new account with 13 notices.
        String phone = HomeTest.newAccount("msg333");
        ProfileTest.putMessages(phone, 13);
        logIn(phone, "msg333");
        MessageActivity centre = openMessageCentre();
        centre.findViewById(R.id.tab_system_message).performClick();
        ListView list = ((PullToRefreshListView) centre.findViewById(R.id.message_lv)).getRefreshableView();
        waitFor(() -> list.getCount() == 12); // a page of ten between the pull labels
        TeachersTest.pullUp(centre, R.id.message_lv);
        // All 13 notices plus the same two pull labels.
        waitFor(() -> list.getCount() == 15);
    }

    @Test
    public void settingsTabOpensDiagnoseWhichUploadsTheChatLog() {
        logIn();
        MessageActivity centre = openMessageCentre();
        centre.findViewById(R.id.tab_settings).performClick();
        centre.findViewById(R.id.tv_diagnose).performClick();
        DiagnoseActivity diagnose = follow(centre, DiagnoseActivity.class);
        // The diagnose screen shows version V1.0.
        assertEquals("V1.0", ((TextView) diagnose.findViewById(R.id.tv_version)).getText().toString());
        diagnose.findViewById(R.id.button_uploadlog).performClick();
        waitFor(() -> "日志上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The upload leaves the SDK's log file in the app's files folder.
        assertTrue(new File(diagnose.getFilesDir(), EMChat.LOG_FILE).exists());
    }

    // --- helpers ---

    /** Taps one of the contact list's fixed rows. */
    private static void fixedRow(MessageActivity centre, String name) {
        ListView list = contactsTab(centre);
        // The fixed rows appear only after the list loads.
        waitFor(() -> names(list).contains(name));
        shadowOf(list).performItemClick(names(list).indexOf(name));
    }

    /** A cell of the room's member grid by its text. */
    private static View memberCell(Activity details, String text) {
        GridView grid = (GridView) details.findViewById(R.id.gridview);
        // The grid is laid out first, so its cells exist as child views.
        layout(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (text.equals(((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                return grid.getChildAt(i);
            }
        }
        // Fails the test when no cell shows the text.
        throw new AssertionError("no member cell " + text);
    }

    /** Long-presses a contact and picks an item of its menu. */
    private static void contactMenu(ListView list, String name, int item) {
        int position = names(list).indexOf(name);
        // The long-click listener is called directly, with the row's position as its id.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
        chooseItem(item);
    }

    private static void chooseItem(int item) {
        // Idling before lets the menu dialog show; idling after runs the chosen item's work.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
