// Stands for the chat SDK's chat manager and the chat server behind it, all in this process's memory: accounts, login, conversations and messages, public chat rooms, robots, the connection and video calls.
// Accounts: a user name is known from its first use. Its first login keeps the password given then, and later logins must give that password.
// Sending to or inviting a name that never logged in makes it too; its first login then sets the password.
// Every account keeps its state across logins, so a test can log in as B, send to A and log back in as A; or, logged in as A,
// hand deliverMessage a message whose from is B. disconnect(code) and reconnect() report the connection as the server would.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMError;
import com.easemob.EMValueCallBack;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** How long a video call rings unanswered before it ends. */
    public static final long CALL_TIMEOUT_MS = 30000;
    private static final String TAG = "EMChatManager";
    private static final EMChatManager instance = new EMChatManager();

    /** One account's state on the server. */
    static class Account {
        String password;
        String nick;
        final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
        final List<String> contacts = new ArrayList<String>();
        final List<String> blackList = new ArrayList<String>();
        /** Invitations waiting for an answer: inviter, reason. */
        final Map<String, String> invitations = new LinkedHashMap<String, String>();
        /** Contact events not yet handed to a contact listener: {kind, user, reason}. */
        final List<String[]> contactEvents = new ArrayList<String[]>();

        EMConversation conversation(String name) {
            EMConversation conversation = conversations.get(name);
            if (conversation == null) {
                boolean group = EMGroupManager.getInstance().find(name) != null
                        || getInstance().getChatRoom(name) != null;
                conversation = new EMConversation(name, group);
                conversations.put(name, conversation);
            }
            return conversation;
        }
    }

    private final Map<String, Account> accounts = new HashMap<String, Account>();
    private final List<EMChatRoom> rooms = new ArrayList<EMChatRoom>();
    private String currentUser;
    private boolean connected;
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private final List<EMChatRoomChangeListener> roomListeners = new CopyOnWriteArrayList<EMChatRoomChangeListener>();
    private final List<EMCallStateChangeListener> callListeners = new CopyOnWriteArrayList<EMCallStateChangeListener>();
    private Handler callHandler;
    private Runnable ringing;

    private EMChatManager() {
        int id = 101;
        for (String stage : ChatSeed.STAGES) {
            for (String subject : ChatSeed.SUBJECTS) {
                rooms.add(new EMChatRoom("room" + id++, stage + subject + "交流室", ChatSeed.ROOM_OWNER));
            }
        }
    }

    public static EMChatManager getInstance() {
        return instance;
    }

    /** Callbacks of asynchronous calls run on the main thread. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    synchronized Account account(String name) {
        Account account = accounts.get(name);
        if (account == null) {
            account = new Account();
            accounts.put(name, account);
        }
        return account;
    }

    /** The logged-in account, or null. */
    synchronized Account current() {
        return currentUser == null ? null : account(currentUser);
    }

    /** The logged-in account while connected; a server call fails otherwise. */
    synchronized Account online() throws EaseMobException {
        if (currentUser == null || !connected) {
            throw new EaseMobException("not connected to the chat server");
        }
        return account(currentUser);
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        post(new Runnable() {
            @Override
            public void run() {
                boolean ok = !TextUtils.isEmpty(username);
                synchronized (EMChatManager.this) {
                    if (ok) {
                        Account account = account(username);
                        if (account.password == null) {
                            account.password = password;
                        }
                        ok = TextUtils.equals(account.password, password);
                    }
                    if (ok) {
                        currentUser = username;
                        connected = true;
                    }
                }
                EMLog.d(TAG, "login " + username + (ok ? " succeeded" : " failed"));
                if (!ok) {
                    callback.onError(EMError.INVALID_PASSWORD_USERNAME, "invalid user name or password");
                    return;
                }
                callback.onSuccess();
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
                EMContactManager.getInstance().flushEvents();
            }
        });
    }

    public synchronized void logout() {
        EMLog.d(TAG, "logout " + currentUser);
        currentUser = null;
        connected = false;
    }

    public void logout(final EMCallBack callback) {
        logout();
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    /** The logged-in user name, "" when none. */
    public synchronized String getCurrentUser() {
        return currentUser == null ? "" : currentUser;
    }

    /** Sets the nick shown for the logged-in account; false when not connected. */
    public boolean updateCurrentUserNick(String nick) {
        try {
            online().nick = nick;
            return true;
        } catch (EaseMobException e) {
            return false;
        }
    }

    /** Conversations are kept in memory from the start, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** The logged-in account's conversation with a user, group or room, made when new. */
    public synchronized EMConversation getConversation(String username) {
        Account account = current();
        return account == null ? new EMConversation(username, false) : account.conversation(username);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        Account account = current();
        return account == null ? new HashMap<String, EMConversation>()
                : new HashMap<String, EMConversation>(account.conversations);
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** A message of the logged-in account's conversations, or null. */
    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : getAllConversations().values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /** Sent (ordered) for each message that reaches the logged-in account, with extras "msgid", "from" (the conversation's name: the sender, or the group or room id) and "type" (EMMessage.Type ordinal). */
    public String getNewMessageBroadcastAction() {
        return "com.easemob.chat.NEW_MESSAGE";
    }

    /** Sends in the background: the message joins its conversation at once; the callback gets an attachment's upload progress, then success or error, on the main thread. */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        message.status = EMMessage.Status.INPROGRESS;
        message.progress = 0;
        synchronized (this) {
            if (currentUser != null) {
                message.setFrom(currentUser);
                account(currentUser).conversation(message.getUserName()).addMessage(message);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    send(message, callback);
                } catch (EaseMobException e) {
                    callback.onError(e.getErrorCode(), e.getMessage());
                    return;
                }
                callback.onSuccess();
            }
        });
    }

    private void send(EMMessage message, EMCallBack callback) throws EaseMobException {
        message.status = EMMessage.Status.INPROGRESS;
        try {
            online();
            message.setFrom(getCurrentUser());
            message.direct = EMMessage.Direct.SEND;
            if (message.getBody() instanceof FileMessageBody) {
                String path = ((FileMessageBody) message.getBody()).getLocalUrl();
                if (!new File(path).isFile()) {
                    throw new EaseMobException("file not found: " + path);
                }
                message.progress = 100;
                if (callback != null) {
                    callback.onProgress(100, null);
                }
            }
            deliverMessage(message);
        } catch (EaseMobException e) {
            message.status = EMMessage.Status.FAIL;
            EMLog.e(TAG, "send " + message.getMsgId() + " failed: " + e.getMessage());
            throw e;
        }
    }

    /**
     * The server's delivery, which sending uses: the message joins its sender's conversation, and a received, unread
     * copy joins each receiver's (the user; or the group's or room's other members). A receiver who is logged in gets
     * the new-message broadcast. A receiver who blacklisted the sender gets nothing, and a single chat then fails.
     */
    public void deliverMessage(EMMessage message) throws EaseMobException {
        EMMessage mine = null;
        synchronized (this) {
            String from = message.getFrom();
            account(from).conversation(message.getUserName()).addMessage(message);
            List<String> receivers = new ArrayList<String>();
            if (message.getChatType() == EMMessage.ChatType.Chat) {
                receivers.add(message.getTo());
            } else {
                EMGroup group = EMGroupManager.getInstance().find(message.getTo());
                EMChatRoom room = getChatRoom(message.getTo());
                List<String> members = group != null ? group.getMembers() : room != null ? room.getMembers() : null;
                if (members == null || !members.contains(from)) {
                    throw new EaseMobException(from + " is not a member of " + message.getTo());
                }
                receivers.addAll(members);
                receivers.remove(from);
            }
            for (String receiver : receivers) {
                Account account = account(receiver);
                if (account.blackList.contains(from)) {
                    if (message.getChatType() == EMMessage.ChatType.Chat) {
                        throw new EaseMobException(from + " is in the blacklist of " + receiver);
                    }
                    continue;
                }
                EMMessage copy = message.copyReceived();
                account.conversation(copy.getUserName()).addMessage(copy);
                if (receiver.equals(currentUser)) {
                    mine = copy;
                }
            }
        }
        message.status = EMMessage.Status.SUCCESS;
        EMLog.d(TAG, "delivered " + message.getMsgId() + " from " + message.getFrom() + " to " + message.getTo());
        Context context = EMChat.getInstance().context;
        if (mine != null && context != null) {
            Intent intent = new Intent(getNewMessageBroadcastAction());
            intent.setPackage(context.getPackageName());
            intent.putExtra("msgid", mine.getMsgId());
            intent.putExtra("from", mine.getUserName());
            intent.putExtra("type", mine.getType().ordinal());
            context.sendOrderedBroadcast(intent, null);
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** The server reports the connection lost with an EMError code (USER_REMOVED, CONNECTION_CONFLICT or another); server calls fail until reconnect() or the next login. */
    public void disconnect(int error) {
        synchronized (this) {
            connected = false;
        }
        EMLog.d(TAG, "disconnected: " + error);
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(error);
        }
    }

    /** The logged-in account's connection is back. */
    public void reconnect() {
        synchronized (this) {
            if (currentUser == null) {
                return;
            }
            connected = true;
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }

    /** One page of the public rooms; a null cursor starts at the first. */
    public synchronized EMCursorResult<EMChatRoom> fetchPublicChatRoomsFromServer(int pageSize, String cursor)
            throws EaseMobException {
        online();
        int start = cursor == null ? 0 : Math.min(Integer.parseInt(cursor), rooms.size());
        int end = Math.min(start + pageSize, rooms.size());
        return new EMCursorResult<EMChatRoom>(new ArrayList<EMChatRoom>(rooms.subList(start, end)), String.valueOf(end));
    }

    public synchronized EMChatRoom fetchChatRoomFromServer(String roomId) throws EaseMobException {
        online();
        EMChatRoom room = getChatRoom(roomId);
        if (room == null) {
            throw new EaseMobException("no chat room " + roomId);
        }
        return room;
    }

    /** A room by id, or null. */
    public synchronized EMChatRoom getChatRoom(String roomId) {
        for (EMChatRoom room : rooms) {
            if (room.getId().equals(roomId)) {
                return room;
            }
        }
        return null;
    }

    public void joinChatRoom(final String roomId, final EMValueCallBack<EMChatRoom> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                EMChatRoom room;
                String user = getCurrentUser();
                try {
                    room = fetchChatRoomFromServer(roomId);
                } catch (EaseMobException e) {
                    callback.onError(e.getErrorCode(), e.getMessage());
                    return;
                }
                boolean joined;
                synchronized (room.members) {
                    joined = !room.members.contains(user) && room.members.add(user);
                }
                callback.onSuccess(room);
                if (joined) {
                    for (EMChatRoomChangeListener listener : roomListeners) {
                        listener.onMemberJoined(roomId, user);
                    }
                }
            }
        });
    }

    public void leaveChatRoom(String roomId) {
        EMChatRoom room = getChatRoom(roomId);
        String user = getCurrentUser();
        if (room != null && room.members.remove(user)) {
            for (EMChatRoomChangeListener listener : roomListeners) {
                listener.onMemberExited(roomId, room.getName(), user);
            }
        }
    }

    /** Takes a member out of a room. */
    public void removeChatRoomMember(String roomId, String username) throws EaseMobException {
        EMChatRoom room = fetchChatRoomFromServer(roomId);
        if (room.members.remove(username)) {
            for (EMChatRoomChangeListener listener : roomListeners) {
                listener.onMemberExited(roomId, room.getName(), username);
            }
        }
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        roomListeners.add(listener);
    }

    public void removeChatRoomChangeListener(EMChatRoomChangeListener listener) {
        roomListeners.remove(listener);
    }

    public List<EMContact> getRobotsFromServer() throws EaseMobException {
        online();
        List<EMContact> robots = new ArrayList<EMContact>();
        for (String[] robot : ChatSeed.ROBOTS) {
            EMContact contact = new EMContact(robot[0]);
            contact.setNick(robot[1]);
            robots.add(contact);
        }
        return robots;
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        callListeners.add(listener);
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        callListeners.remove(listener);
    }

    /** Rings the user. Nobody answers a call here: after CALL_TIMEOUT_MS it ends with ERROR_NORESPONSE, unless endCall() ends it first. */
    public void makeVideoCall(String username) throws EaseMobException {
        online();
        if (ringing != null) {
            throw new EaseMobException("a call is going on");
        }
        callState(EMCallStateChangeListener.CallState.CONNECTING, EMCallStateChangeListener.CallError.ERROR_NONE);
        ringing = new Runnable() {
            @Override
            public void run() {
                ringing = null;
                callState(EMCallStateChangeListener.CallState.DISCONNNECTED, EMCallStateChangeListener.CallError.ERROR_NORESPONSE);
            }
        };
        callHandler = new Handler(Looper.getMainLooper());
        callHandler.postDelayed(ringing, CALL_TIMEOUT_MS);
    }

    public void endCall() {
        if (ringing != null) {
            callHandler.removeCallbacks(ringing);
            ringing = null;
            callState(EMCallStateChangeListener.CallState.DISCONNNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
        }
    }

    /** No call comes in here. */
    public void answerCall() throws EaseMobException {
        throw new EaseMobException("no incoming call");
    }

    public void rejectCall() throws EaseMobException {
        throw new EaseMobException("no incoming call");
    }

    /** Calls here never go through a relay. */
    public boolean isDirectCall() {
        return true;
    }

    private void callState(EMCallStateChangeListener.CallState state, EMCallStateChangeListener.CallError error) {
        for (EMCallStateChangeListener listener : callListeners) {
            listener.onCallStateChanged(state, error);
        }
    }
}
