/*
 * Shared set-up and helpers for the chat screen tests, logged in as the seed parent ME. Screens
 * built through openChat and follow are kept in screens and destroyed in reverse order after each
 * test; close removes one early. Before each test the chat session is logged out, and after each
 * the connection is restored, so SDK state set by one test does not carry into the next. List
 * helpers scroll, lay out and read rows; chat helpers fake incoming messages, switch accounts and
 * link contacts.
 */
package com.drarivel.schome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivel.schome.activity.ChatActivity;
import com.drarivel.schome.activity.MainActivity;
import com.drarivel.schome.activity.MessageActivity;
import com.drarivel.schome.activity.MyProfileActivity;
import com.drarivel.schome.base.App;
import com.drarivel.schome.utils.ChatAppInstance;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Driving the chat screens on the chat SDK stand-in, logged in as the seed parent (chat name schome1001). */
abstract class ChatTestBase extends AppTestBase {
    static final String ME = "schome1001";
    /**
     * Controllers of the screens a test opened, in opening order; closeScreens walks them
     * backwards.
     */
    final List<ActivityController<?>> screens = new ArrayList<>();

    /** A new process has no chat contacts loaded yet. */
    @Before
    public void freshChatSession() {
        // Logging out first makes logIn load the contacts afresh.
        ChatAppInstance.getInstance().logout(false, null);
    }

    /** Screens that register with the chat SDK's singletons let go of them. */
    @After
    public void closeScreens() {
        // Destroyed newest first, in the reverse order they were opened.
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                // A screen already destroyed, for example by close, may throw; that is ignored.
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        // Undoes any disconnect a test made, so the next test starts connected.
        EMChatManager.getInstance().reconnect();
    }

    /** From the app's start (which loads the common info holding the chat names), logged in as the seed parent. */
    static void logIn() {
        logIn(PHONE, PASSWORD);
    }

    static void logIn(String phone, String password) {
        launch(MainActivity.class);
        // Login needs the common info that MainActivity loads, so it waits for that first.
        waitFor(() -> App.getCommonInfo() != null);
        login(phone, password);
    }

    MessageActivity openMessageCentre() {
        // The message centre is reached through the profile screen's message button.
        MyProfileActivity profile = launch(MyProfileActivity.class);
        profile.findViewById(R.id.message_btn).performClick();
        return follow(profile, MessageActivity.class);
    }

    ChatActivity openChat(String user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", user);
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** Builds the activity that the given one started last, and closes it after the test. */
    <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the queue; callers needing it again peek
        // first.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** Destroys a finished screen, as Android does. */
    void close(Activity activity) {
        // Returning right after the removal stops iteration over the changed list.
        for (ActivityController<?> c : screens) {
            if (c.get() == activity) {
                c.pause().stop().destroy();
                screens.remove(c);
                return;
            }
        }
    }

    /** Lets the new row be drawn (which sends it) and checks it went out. */
    static void assertSent(ListView list, EMMessage.Type type) {
        // The 100 ms idle lets the new row be drawn and the send start; waitFor then polls until
        // the last item is of the type and SUCCESS.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> {
            EMMessage m = (EMMessage) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
            return m.getType() == type && m.status == EMMessage.Status.SUCCESS;
        });
    }

    /** Lays the list (or grid) out as the screen would. */
    static void layout(AbsListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // Fixed 480 by 800 size, so the list creates child views even without a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    static View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // setSelection brings the position into view; the child index is its offset from the first
        // visible row, e.g. position 19 with 15 first visible gives child 4.
        list.setSelection(position);
        layout(list);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position, row);
        return row;
    }

    /** The view under root that shows the text. */
    static View viewWithText(View root, String text) {
        // Depth-first search; the first match wins, and null comes back when no view shows the
        // text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The contacts tab's list. */
    static ListView contactsTab(MessageActivity centre) {
        centre.findViewById(R.id.tab_contacts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The contacts list is taken from the third fragment in the manager's list.
        return (ListView) centre.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.list);
    }

    /** The rows' names. */
    static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        // A list with no adapter yet gives an empty list, so waitFor conditions keep polling
        // instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(rowText(list, i, R.id.name));
        }
        return out;
    }

    static View lastRow(ListView list) {
        return row(list, list.getAdapter().getCount() - 1);
    }

    static String rowText(ListView list, int position, int id) {
        // Out-of-range positions, such as -1 on an empty list, give null, so waits on list content
        // fail quietly until rows appear.
        if (position < 0 || position >= list.getAdapter().getCount()) {
            return null;
        }
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static void deliver(String from, String to, String text) throws Exception {
        // A send message with from and receipt filled in stands for one arriving from the sender.
        EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
        m.setFrom(from);
        m.setReceipt(to);
        m.addBody(new TextMessageBody(text));
        EMChatManager.getInstance().deliverMessage(m);
    }

    static void markAllRead() {
        for (EMConversation c : EMChatManager.getInstance().getAllConversations().values()) {
            c.markAllMessagesAsRead();
        }
    }

    /** Logs the chat SDK in as another account, as that account's own device would. */
    static void loginChatAs(String user, String password) {
        // A one-element array lets the callback set a flag the waiting lambda can read.
        final boolean[] done = new boolean[1];
        EMChatManager.getInstance().login(user, password, new EMCallBack() {
            public void onSuccess() { done[0] = true; }
            public void onError(int code, String message) { throw new AssertionError(message); }
            public void onProgress(int progress, String status) { }
        });
        waitFor(() -> done[0]);
    }

    static File picture(Context context) throws Exception {
        // nanoTime in the name makes each call write a new file.
        File file = new File(context.getFilesDir(), "photo" + System.nanoTime() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        // A 40 by 30 bitmap compressed to PNG gives a real image to decode.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    static void write(File file, byte[] data) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
    }

    static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only in the target's own class, not its superclasses.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /** Makes each user a chat contact of the seed parent (the user invites, the parent accepts), then logs in. */
    static void logInWithContacts(String... users) throws Exception {
        for (String user : users) {
            // Each user logs in and invites the parent.
            loginChatAs(user, "pw");
            EMContactManager.getInstance().addContact(ME, null);
        }
        // The parent logs in before accepting, so the acceptances run under the parent's account.
        logIn();
        for (String user : users) {
            EMContactManager.getInstance().acceptInvitation(user);
        }
    }
}
