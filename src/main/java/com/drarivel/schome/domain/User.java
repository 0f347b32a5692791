package com.drarivel.schome.domain;

import com.easemob.chat.EMContact;

/**
 * A chat user as the contact list shows it: user name, nick, initial letter, avatar and unread count.
 */
public class User extends EMContact {
    /**
     * Stored in the header column.
     */
    private String initialLetter;
    private String avatar;
    /**
     * Not stored in the database. It is 0 unless the list's builder sets it.
     */
    private int unreadMsgCount;

    public User() {
    }

    public User(String username) {
        super(username);
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }
}
