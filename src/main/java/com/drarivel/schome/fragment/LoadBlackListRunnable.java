/*
 * Reloads the blacklisted user names from the chat SDK into the contact fragment's blackList
 * field, then asks the fragment to rebuild its list.
 */
package com.drarivel.schome.fragment;

import com.easemob.chat.EMContactManager;

class LoadBlackListRunnable implements Runnable {
    final ContactlistFragment.BlackListLoader listener;

    LoadBlackListRunnable(ContactlistFragment.BlackListLoader listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.blackList = EMContactManager.getInstance().getBlackListUsernames();
        listener.fragment.refreshList();
    }
}
