// Stands for the chat SDK's public chat room: id, name, owner and the members now in it.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMChatRoom {
    private final String id;
    private final String name;
    private final String owner;
    final List<String> members = Collections.synchronizedList(new ArrayList<String>());

    EMChatRoom(String id, String name, String owner) {
        this.id = id;
        this.name = name;
        this.owner = owner;
        members.add(owner);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    public int getAffiliationsCount() {
        return members.size();
    }
}
