/*
 * Drives the message centre, chat screen and their side screens end to end, on top of the helpers
 * in ChatTestBase, which log in, open screens, fake incoming messages and switch the chat SDK
 * between accounts. Each test starts from the app's own login, then acts on widgets and checks
 * what the lists, dialogs, toasts and SDK conversations show. Screens started by another screen
 * are built from the intent that screen fired, and their results are handed back by hand with
 * receiveResult. Where a test needs that intent twice, it reads it with peekNextStartedActivity
 * before follow consumes it.
 */
package com.drarivel.schome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivel.schome.activity.BaiduMapActivity;
import com.drarivel.schome.activity.ChatActivity;
import com.drarivel.schome.activity.ContextMenu;
import com.drarivel.schome.activity.ForwardMessageActivity;
import com.drarivel.schome.activity.ImageGridActivity;
import com.drarivel.schome.activity.LoginActivity;
import com.drarivel.schome.activity.MessageActivity;
import com.drarivel.schome.activity.RecorderVideoActivity;
import com.drarivel.schome.activity.ShowBigImage;
import com.drarivel.schome.activity.TechDetailActivity;
import com.drarivel.schome.activity.VideoCallActivity;
import com.drarivel.schome.domain.User;
import com.drarivel.schome.entity.ConversationEntity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Message centre, chat screen, message menu, big image and video, contact removal and video call. */
public class ChatTest extends ChatTestBase {
    @Test
    public void messageCentreListsNewestFirstWithNamesUnreadAndSearch() throws Exception {
        // Marking everything read first leaves only the two deliveries below unread, whatever
        // earlier tests left in the shared SDK state.
        logIn();
        markAllRead();
        deliver("schome2003", ME, "明天上课吗");
        // Separates the two deliveries in time, so the newest-first order is decided: the later
        // one from schome2004 (孙丽) is expected in row 0 and schome2003 (赵强) in row 1.
        SystemClock.sleep(5);
        deliver("schome2004", ME, "作业做完了");
        MessageActivity centre = openMessageCentre();
        ListView list = (ListView) centre.findViewById(R.id.list);
        waitFor(() -> "孙丽".equals(rowText(list, 0, R.id.name)) && "赵强".equals(rowText(list, 1, R.id.name)));
        assertEquals("作业做完了", rowText(list, 0, R.id.message));
        // Each conversation holds exactly one unread message, so each row shows 1.
        assertEquals("1", rowText(list, 0, R.id.unread_msg_number));
        View tabs = (View) centre.findViewById(R.id.tab_conversation).getParent();
        // The tab badge is the sum over the conversations: 1 + 1 = 2.
        assertEquals("2", ((TextView) tabs.findViewById(R.id.unread_msg_number)).getText().toString());

        centre.findViewById(R.id.tab_recent).performClick();
        ListView recent = (ListView) centre.findViewById(R.id.user_list);
        // The recent tab fills on its own, so the test waits for the row before clicking it.
        waitFor(() -> "孙丽".equals(rowText(recent, 0, R.id.name_tv)));
        shadowOf(recent).performItemClick(0);
        assertEquals("schome2004", shadowOf(centre).getNextStartedActivity().getStringExtra("userId"));
        centre.findViewById(R.id.tab_conversation).performClick();

        ((EditText) centre.findViewById(R.id.query)).setText("赵");
        // Typing 赵 in the query box filters the conversations down to the single matching row.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("赵强", rowText(list, 0, R.id.name));
    }

    @Test
    public void lostConnectionShowsBarAndConflictOrRemovalLeadsToLogin() {
        logIn();
        MessageActivity centre = openMessageCentre();
        View bar = centre.findViewById(R.id.rl_error_item);
        // Disconnecting with code -1 must show the error bar, and reconnecting must hide it again.
        EMChatManager.getInstance().disconnect(-1);
        waitFor(() -> bar.getVisibility() == View.VISIBLE);
        assertEquals("不能连接到聊天服务器", ((TextView) centre.findViewById(R.id.tv_connect_errormsg)).getText().toString());
        EMChatManager.getInstance().reconnect();
        waitFor(() -> bar.getVisibility() == View.GONE);

        // Each of the two codes must raise a dialog whose positive button finishes the centre and
        // starts the login screen; the test then logs in again and opens a new centre for the next
        // round.
        for (int code : new int[] {-1014, -1023}) {
            EMChatManager.getInstance().disconnect(code);
            // The dialog only shows once the main looper has run the posted work.
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(centre.isFinishing());
            next(centre, LoginActivity.class);
            // The finished centre is destroyed so it stops listening before the next centre opens.
            close(centre);
            login(PHONE, PASSWORD);
            centre = openMessageCentre();
        }
    }

    @Test
    public void chatWithTeacherSendsEveryKindAndTheTeacherFindsThemUnread() throws Exception {
        String teacher = "schome2005";
        logIn();
        deliver(teacher, ME, "请问孩子几年级");
        // The delivered message counts as unread before the chat opens.
        assertEquals(1, EMChatManager.getInstance().getConversation(teacher).getUnreadMsgCount());
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), TechDetailActivity.class).putExtra("KEY_TEACHER_ID", "T0005");
        // The teacher's detail screen is opened by teacher id; its message button is what leads
        // into the chat.
        TechDetailActivity tech = Robolectric.buildActivity(TechDetailActivity.class, detail).setup().get();
        waitFor(() -> texts(tech).contains("周斌"));
        tech.findViewById(R.id.msg_btn).performClick();
        ChatActivity chat = follow(tech, ChatActivity.class);
        ListView list = (ListView) chat.findViewById(R.id.list);
        EMConversation conversation = EMChatManager.getInstance().getConversation(teacher);
        // Opening the chat marks the teacher's conversation read.
        assertEquals(0, conversation.getUnreadMsgCount());
        waitFor(() -> "请问孩子几年级".equals(rowText(list, list.getAdapter().getCount() - 1, R.id.tv_chatcontent)));

        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("三年级");
        chat.findViewById(R.id.btn_send).performClick();
        // Each assertSent waits until the last row holds a message of that type with a SUCCESS
        // status.
        assertSent(list, EMMessage.Type.TXT);
        assertEquals("三年级", rowText(list, list.getAdapter().getCount() - 1, R.id.tv_chatcontent));
        // A successfully sent text hides its status view.
        assertEquals(View.GONE, lastRow(list).findViewById(R.id.msg_status).getVisibility());

        View speak = chat.findViewById(R.id.btn_press_to_speak);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The screen chooses the voice file path on ACTION_DOWN; the test reads it through
        // reflection.
        File voice = new File((String) field(chat, "voiceFilePath"));
        voice.getParentFile().mkdirs();
        // The test puts three bytes at that path itself, so the release has a non-empty file to
        // send.
        write(voice, new byte[] {1, 2, 3});
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertSent(list, EMMessage.Type.VOICE);

        chat.findViewById(R.id.btn_picture).performClick();
        // The picker's intent is answered with a fresh PNG, as a gallery would answer.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture(chat))));
        assertSent(list, EMMessage.Type.IMAGE);
        View row = lastRow(list);
        // The percentage view reads 100% yet is hidden, as is the progress bar, once the image has
        // been sent.
        assertEquals("100%", ((TextView) row.findViewById(R.id.percentage)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.percentage).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.pb_sending).getVisibility());

        // Set before the map opens; the sent row later reads [位置] followed by the first field, 南昌.
        System.setProperty("schome.location", "南昌,28.68,115.86");
        chat.findViewById(R.id.btn_location).performClick();
        // Peeked, not taken, because follow consumes the intent and receiveResult still needs it.
        Intent mapIntent = shadowOf(chat).peekNextStartedActivity();
        BaiduMapActivity map = follow(chat, BaiduMapActivity.class);
        waitFor(() -> map.findViewById(R.id.btn_location_send).getVisibility() == View.VISIBLE);
        map.findViewById(R.id.btn_location_send).performClick();
        // The map's result code and intent are passed back to the chat by hand.
        shadowOf(chat).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertSent(list, EMMessage.Type.LOCATION);
        assertEquals("[位置]南昌", rowText(list, list.getAdapter().getCount() - 1, R.id.tv_chatcontent));

        chat.findViewById(R.id.btn_video).performClick();
        Intent grid = shadowOf(chat).getNextStartedActivity();
        // The video button goes to the image grid, which answers with the file path in a path
        // extra.
        assertEquals(ImageGridActivity.class.getName(), grid.getComponent().getClassName());
        File video = new File(chat.getFilesDir(), "lesson.mp4");
        write(video, new byte[] {0, 0, 0, 24});
        shadowOf(chat).receiveResult(grid, Activity.RESULT_OK, new Intent().putExtra("path", video.getPath()));
        assertSent(list, EMMessage.Type.VIDEO);

        loginChatAs(teacher, "schome2015");
        // The teacher finds five unread messages: the text, voice, image, location and video the
        // parent sent.
        assertEquals(5, EMChatManager.getInstance().getConversation(ME).getUnreadMsgCount());
    }

    @Test
    public void longPressCopiesDeletesAndForwardsAMessage() throws Exception {
        // The friend becomes a chat contact so the forward screen can list them; the chat itself
        // is with another account.
        String friend = "tchatfriend1", other = "schome2009";
        logInWithContacts(friend);
        openMessageCentre(); // its contact list loads the contacts
        ChatActivity chat = openChat(other);
        ListView list = (ListView) chat.findViewById(R.id.list);
        for (String text : new String[] {"第一条", "第二条"}) {
            ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
            chat.findViewById(R.id.btn_send).performClick();
            assertSent(list, EMMessage.Type.TXT);
        }
        // Index of the second text, the last row.
        int last = list.getAdapter().getCount() - 1;

        menuItem(chat, list, last, "复制");
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the message's text on the clipboard.
        assertEquals("第二条", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        menuItem(chat, list, last, "删除");
        // Deleting the last row leaves one row fewer, so the first text becomes the last.
        assertEquals(last, list.getAdapter().getCount());
        assertEquals("第一条", rowText(list, last - 1, R.id.tv_chatcontent));

        // The id is read before forwarding, to match the forward intent's extra later.
        String id = ((EMMessage) list.getAdapter().getItem(last - 1)).getMsgId();
        menuItem(chat, list, last - 1, "转发");
        ForwardMessageActivity forward = follow(chat, ForwardMessageActivity.class);
        ListView contacts = (ListView) forward.findViewById(R.id.list);
        // The loop keeps the last matching index; -1 means the friend was not listed.
        int index = -1;
        for (int i = 0; i < contacts.getAdapter().getCount(); i++) {
            if (friend.equals(((User) contacts.getAdapter().getItem(i)).getUsername())) {
                index = i;
            }
        }
        assertTrue("friend listed", index >= 0);
        shadowOf(contacts).performItemClick(index);
        Intent confirmIntent = shadowOf(forward).peekNextStartedActivity();
        // The confirmation is the app's own AlertDialog activity, not the Android dialog class.
        Activity confirm = follow(forward, com.drarivel.schome.activity.AlertDialog.class);
        assertTrue(texts(confirm).toString(), texts(confirm).contains("确定转发给 " + friend + " 吗？"));
        confirm.findViewById(R.id.btn_ok).performClick();
        // Confirming hands its result back to the forward screen, which then finishes the chat and
        // opens a chat with the friend.
        shadowOf(forward).receiveResult(confirmIntent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        assertTrue(chat.isFinishing());
        Intent forwarded = shadowOf(forward).peekNextStartedActivity();
        // The new chat receives the forwarded message's id through the forward_msg_id extra.
        assertEquals(id, forwarded.getStringExtra("forward_msg_id"));
        ChatActivity friendChat = follow(forward, ChatActivity.class);
        ListView friendList = (ListView) friendChat.findViewById(R.id.list);
        assertSent(friendList, EMMessage.Type.TXT);
        // The forwarded copy arrives in the friend's chat with the original text.
        assertEquals("第一条", rowText(friendList, friendList.getAdapter().getCount() - 1, R.id.tv_chatcontent));
    }

    @Test
    public void pictureOpensFullSizeAndRecordedVideoIsSent() throws Exception {
        logIn();
        ChatActivity chat = openChat("schome2010");
        ListView list = (ListView) chat.findViewById(R.id.list);
        chat.findViewById(R.id.btn_picture).performClick();
        File file = picture(chat);
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        assertSent(list, EMMessage.Type.IMAGE);
        // Tapping the sent picture opens the full-size view with the local file path.
        lastRow(list).findViewById(R.id.iv_sendPicture).performClick();
        Intent big = shadowOf(chat).peekNextStartedActivity();
        assertEquals(file.getPath(), big.getStringExtra("localUrl"));
        ShowBigImage image = follow(chat, ShowBigImage.class);
        // The full-size view has decoded the PNG into a bitmap.
        assertTrue(((ImageView) image.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);

        chat.findViewById(R.id.btn_record_video).performClick();
        Intent record = shadowOf(chat).peekNextStartedActivity();
        RecorderVideoActivity recorder = follow(chat, RecorderVideoActivity.class);
        recorder.findViewById(R.id.recorder_start).performClick();
        // Start shows the stop button; stop then raises a dialog.
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.recorder_stop).getVisibility());
        recorder.findViewById(R.id.recorder_stop).performClick();
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        File video = new File(chat.getFilesDir(), "recorded.mp4");
        write(video, new byte[] {0, 0, 0, 24});
        // The recorder answers with a file uri in a uri extra, unlike the image grid's path extra.
        shadowOf(chat).receiveResult(record, Activity.RESULT_OK, new Intent().putExtra("uri", Uri.fromFile(video)));
        assertSent(list, EMMessage.Type.VIDEO);
    }

    @Test
    public void removedByContactClosesTheChatAndUnansweredCallIsRecorded() throws Exception {
        String friend = "tchatfriend2";
        logInWithContacts(friend);
        MessageActivity centre = openMessageCentre();
        ChatActivity chat = openChat(friend);

        chat.findViewById(R.id.btn_video_call).performClick();
        VideoCallActivity call = follow(chat, VideoCallActivity.class);
        // Advances the main looper's clock by 31 seconds with no answer from the friend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("对方未接听", ((TextView) call.findViewById(R.id.tv_call_state)).getText().toString());
        assertTrue(call.isFinishing());
        EMMessage record = EMChatManager.getInstance().getConversation(friend).getLastMessage();
        // The unanswered call is stored as a text message in the friend's conversation.
        assertEquals("[视频通话]对方未接听", ((TextMessageBody) record.getBody()).getMessage());

        // The SDK is switched to the friend to delete the contact, as the friend's device would,
        // and then back to the parent.
        loginChatAs(friend, "pw");
        EMContactManager.getInstance().deleteContact(ME);
        loginChatAs(ME, "schome2015");
        waitFor(() -> chat.isFinishing());
        // Being removed closes the open chat and shows a toast naming the friend.
        assertEquals(friend + "已把你从好友列表中移除", ShadowToast.getTextOfLatestToast());
        assertFalse(names(contactsTab(centre)).contains(friend));
    }

    @Test
    public void conversationListsWithChatsSerialize() throws Exception {
        ConversationEntity conversations = new ConversationEntity();
        conversations.getFriends().add(conversations.new Chat());
        // writeObject throws if anything reachable is not serializable, including the inner Chat
        // and the outer list it holds a reference to.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(conversations);
    }

    /** Long-presses a text message, taps an item of the menu that opens, and hands the menu's result back. */
    private static void menuItem(ChatActivity chat, ListView list, int position, String item) {
        // Only the message text view takes the long press.
        row(list, position).findViewById(R.id.tv_chatcontent).performLongClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(ContextMenu.class.getName(), intent.getComponent().getClassName());
        // The menu is told the message type, here TXT, as an ordinal.
        assertEquals(EMMessage.Type.TXT.ordinal(), intent.getIntExtra("type", -1));
        ContextMenu menu = Robolectric.buildActivity(ContextMenu.class, intent).setup().get();
        viewWithText(menu.getWindow().getDecorView(), item).performClick();
        // The chat acts on the menu's result only once it is handed back here.
        shadowOf(chat).receiveResult(intent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
    }
}
