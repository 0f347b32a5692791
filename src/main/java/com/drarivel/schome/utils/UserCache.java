package com.drarivel.schome.utils;

import com.drarivel.schome.domain.User;
import com.drarivel.schome.entity.EmUserEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Nicks and avatars of chat users, by chat user name, kept in memory.
 */
public class UserCache {
    /**
     * Lives for the whole process; both accessors guard it with the class lock.
     */
    private static final Map<String, User> users = new HashMap<String, User>();

    /** The cached user, or null. */
    public static synchronized User getUser(String username) {
        return users.get(username);
    }

    public static synchronized void saveUser(User user) {
        // A later save replaces the earlier entry with the same name.
        users.put(user.getUsername(), user);
    }

    /** A user of the app server's list, whose ChatId is the chat user name. */
    public static void saveUser(EmUserEntity entity) {
        User user = new User(entity.ChatId);
        user.setNick(entity.MemberName);
        user.setAvatar(entity.MemberHeadUrl);
        // Goes through the synchronized overload, so this method needs no lock of its own.
        saveUser(user);
    }
}
