/*
 * Reloads the contact fragment's contacts, then tells its adapter to redraw with the new data.
 */
package com.drarivel.schome.fragment;

class RefreshContactListRunnable implements Runnable {
    final ContactlistFragment fragment;

    RefreshContactListRunnable(ContactlistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadContacts();
        fragment.contactAdapter.notifyDataSetChanged();
    }
}
