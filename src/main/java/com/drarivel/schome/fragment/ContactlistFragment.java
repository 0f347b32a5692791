/*
 * Shows the chat contacts. onActivityCreated fills contactList from the ChatAppInstance contact
 * map and hands it to a ContactAdapter. When ManagerFactory reports that a sync is needed, a
 * background thread syncs, then tells BlackListLoader, ResultCallback and ListRefresher, in that
 * order, whether the sync took. onResume refreshes through RefreshContactListRunnable on the UI
 * thread. A click opens the activity for a fixed row or a chat with the contact. A long press on a
 * contact offers delete or blacklist, each run on a new thread behind a progress dialog.
 */
package com.drarivel.schome.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drarivel.schome.R;
import com.drarivel.schome.activity.ChatActivity;
import com.drarivel.schome.activity.GroupsActivity;
import com.drarivel.schome.activity.NewFriendsMsgActivity;
import com.drarivel.schome.activity.PublicChatRoomsActivity;
import com.drarivel.schome.activity.RobotsActivity;
import com.drarivel.schome.adapter.ContactAdapter;
import com.drarivel.schome.domain.User;
import com.drarivel.schome.utils.ChatAppInstance;
import com.drarivel.schome.utils.ManagerFactory;
import com.easemob.chat.EMContactManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 通讯录: the chat contacts less the blacklist, under the fixed rows (new friends, groups, chat
 * rooms, robots). A contact's row menu deletes or blacklists it.
 */
public class ContactlistFragment extends Fragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    /**
     * The order here is the order the fixed rows appear on screen; contacts with these names are
     * kept out of the sorted part.
     */
    static final List<String> FIXED_ROWS = Arrays.asList("item_new_friends", "item_groups", "item_chatroom", "item_robots");

    ContactAdapter contactAdapter;
    /**
     * Set by every loadContacts call that finds a contact map.
     */
    List<String> blackList;
    View loadingView;
    /**
     * Never replaced, only cleared and refilled by loadContacts.
     */
    private final List<User> contactList = new ArrayList<User>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadingView = getView().findViewById(R.id.progress_bar);
        getView().findViewById(R.id.iv_new_contact).setOnClickListener(new AddContactClickListener(this));
        // Runs before the adapter is built, so the adapter gets an already filled list.
        loadContacts();
        contactAdapter = new ContactAdapter(getActivity(), contactList);
        ListView listView = (ListView) getView().findViewById(R.id.list);
        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        if (ManagerFactory.getInstance().shouldSyncContacts()) {
            // The roster and the blacklist are not fetched yet: fetch them, then show them.
            loadingView.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ManagerFactory.getInstance().syncContacts();
                    // Success means shouldSyncContacts no longer asks for a sync after
                    // syncContacts returns.
                    boolean synced = !ManagerFactory.getInstance().shouldSyncContacts();
                    // These three run in order on the background thread; the blacklist is reloaded
                    // before the list is refreshed.
                    new BlackListLoader(ContactlistFragment.this).onSyncComplete(synced);
                    new ResultCallback(ContactlistFragment.this).onSyncComplete(synced);
                    new ListRefresher(ContactlistFragment.this).onSyncComplete(synced);
                }
            }).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    /** Fills the list from the contact map: the fixed rows first, then the contacts by user name, blacklisted ones left out. */
    void loadContacts() {
        // Cleared first: with no contact map the list stays empty.
        contactList.clear();
        Map<String, User> users = ChatAppInstance.getInstance().getContactList();
        if (users == null) {
            return;
        }
        blackList = EMContactManager.getInstance().getBlackListUsernames();
        List<User> contacts = new ArrayList<User>();
        for (User user : users.values()) {
            if (!FIXED_ROWS.contains(user.getUsername()) && !blackList.contains(user.getUsername())) {
                contacts.add(user);
            }
        }
        Collections.sort(contacts, new Comparator<User>() {
            @Override
            public int compare(User lhs, User rhs) {
                // The comparison is case-sensitive by character code, so "Bob" sorts before
                // "alice".
                return lhs.getUsername().compareTo(rhs.getUsername());
            }
        });
        for (String key : FIXED_ROWS) {
            // A fixed row is shown only if the contact map holds an entry under its key.
            if (users.get(key) != null) {
                contactList.add(users.get(key));
            }
        }
        contactList.addAll(contacts);
    }

    public void refreshList() {
        // contactAdapter is null until onActivityCreated, and getActivity() is null once the
        // fragment is detached; in either case nothing is refreshed.
        if (contactAdapter != null && getActivity() != null) {
            getActivity().runOnUiThread(new RefreshContactListRunnable(this));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Fixed rows are told apart from contacts only by their user name.
        String username = contactAdapter.getUser(position).getUsername();
        if ("item_new_friends".equals(username)) {
            startActivity(new Intent(getActivity(), NewFriendsMsgActivity.class));
        } else if ("item_groups".equals(username)) {
            startActivity(new Intent(getActivity(), GroupsActivity.class));
        } else if ("item_chatroom".equals(username)) {
            startActivity(new Intent(getActivity(), PublicChatRoomsActivity.class));
        } else if ("item_robots".equals(username)) {
            startActivity(new Intent(getActivity(), RobotsActivity.class));
        } else {
            // The contact's user name goes to ChatActivity as the "userId" extra.
            startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", username));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final User user = contactAdapter.getUser(position);
        if (FIXED_ROWS.contains(user.getUsername())) {
            // Fixed rows get no menu; false leaves the long press unconsumed.
            return false;
        }
        String[] items = {getString(R.string.delete_contact), getString(R.string.move_into_blacklist)};
        new AlertDialog.Builder(getActivity()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into items: 0 is delete, 1 is blacklist.
                ProgressDialog pd = ProgressDialog.show(getActivity(), null,
                        getString(which == 0 ? R.string.deleting : R.string.Is_moved_into_blacklist));
                if (which == 0) {
                    // The task gets the user, the open dialog and the failure text.
                    new Thread(new DeleteContactTask(ContactlistFragment.this, user, pd, getString(R.string.Delete_failed))).start();
                } else {
                    new Thread(new AddToBlacklistTask(ContactlistFragment.this, user.getUsername(), pd,
                            getString(R.string.Move_into_blacklist_success), getString(R.string.Move_into_blacklist_failure))).start();
                }
            }
        }).show();
        return true;
    }

    /** Told when the contacts' nicks and avatars are fetched; refreshes the list on success. */
    static class ListRefresher {
        final ContactlistFragment fragment;

        ListRefresher(ContactlistFragment fragment) {
            this.fragment = fragment;
        }

        void onSyncComplete(boolean success) {
            // Needs the fragment to be attached: getActivity() returns null otherwise.
            fragment.getActivity().runOnUiThread(new HideLoadingRunnable(this, success));
        }
    }

    /** Told when the blacklist is fetched; reloads it into the list on success. */
    static class BlackListLoader {
        final ContactlistFragment fragment;

        BlackListLoader(ContactlistFragment fragment) {
            this.fragment = fragment;
        }

        void onSyncComplete(boolean success) {
            // A failure does nothing here; ResultCallback reports it.
            if (success) {
                fragment.getActivity().runOnUiThread(new LoadBlackListRunnable(this));
            }
        }
    }

    /** Told when the roster is fetched; a failure is shown as a toast. */
    static class ResultCallback {
        final ContactlistFragment fragment;

        ResultCallback(ContactlistFragment fragment) {
            this.fragment = fragment;
        }

        void onSyncComplete(boolean success) {
            // Runs on the calling thread, which is the sync thread, not the UI thread.
            new ShowResultRunnable(this, success).run();
        }
    }
}
