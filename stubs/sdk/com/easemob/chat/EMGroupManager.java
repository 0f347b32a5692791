// Stands for the chat SDK's group manager: the groups on the in-memory chat server and the logged-in account's part in them.
package com.easemob.chat;

import com.easemob.EMValueCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();
    private final List<EMGroup> groups = new ArrayList<EMGroup>();

    public static EMGroupManager getInstance() {
        return instance;
    }

    /** Groups are kept in memory from the start, so there is nothing to load. */
    public void loadAllGroups() {
    }

    /** The groups the logged-in account belongs to. */
    public List<EMGroup> getAllGroups() {
        String me = EMChatManager.getInstance().getCurrentUser();
        List<EMGroup> mine = new ArrayList<EMGroup>();
        synchronized (this) {
            for (EMGroup group : groups) {
                if (group.members.contains(me)) {
                    mine.add(group);
                }
            }
        }
        return mine;
    }

    /** One of the logged-in account's groups, or null. */
    public EMGroup getGroup(String groupId) {
        for (EMGroup group : getAllGroups()) {
            if (group.getGroupId().equals(groupId)) {
                return group;
            }
        }
        return null;
    }

    synchronized EMGroup find(String groupId) {
        for (EMGroup group : groups) {
            if (group.getGroupId().equals(groupId)) {
                return group;
            }
        }
        return null;
    }

    public List<EMGroup> getGroupsFromServer() throws EaseMobException {
        EMChatManager.getInstance().online();
        return getAllGroups();
    }

    public void asyncGetGroupsFromServer(final EMValueCallBack<List<EMGroup>> callback) {
        EMChatManager.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(getGroupsFromServer());
                } catch (EaseMobException e) {
                    callback.onError(e.getErrorCode(), e.getMessage());
                }
            }
        });
    }

    /** A new group owned by the logged-in account, with the given members. */
    public EMGroup createPublicGroup(String groupName, String desc, String[] members, boolean needApprovalRequired)
            throws EaseMobException {
        EMChatManager.getInstance().online();
        String owner = EMChatManager.getInstance().getCurrentUser();
        synchronized (this) {
            EMGroup group = new EMGroup("group" + (groups.size() + 1), groupName, owner);
            Collections.addAll(group.members, members);
            groups.add(group);
            return group;
        }
    }
}
