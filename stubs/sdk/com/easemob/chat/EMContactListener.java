// Stands for the chat SDK's listener of contact events of the logged-in account (set with EMContactManager.setContactListener).
package com.easemob.chat;

import java.util.List;

public interface EMContactListener {
    void onContactAdded(List<String> usernames);

    void onContactDeleted(List<String> usernames);

    void onContactInvited(String username, String reason);

    void onContactAgreed(String username);
}
