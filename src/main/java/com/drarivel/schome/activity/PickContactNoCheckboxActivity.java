/*
 * Builds a pickable list from the chat contact map, dropping entries whose user name starts with
 * "item_". The list is sorted with UserNameComparator and shown through ContactAdapter. Row taps
 * go to ContactItemClickListener, and returnSelectedUser sets RESULT_OK with that row's user name
 * and finishes.
 */
package com.drarivel.schome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.drarivel.schome.R;
import com.drarivel.schome.adapter.ContactAdapter;
import com.drarivel.schome.domain.User;
import com.drarivel.schome.utils.ChatAppInstance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择联系人: the chat contacts by user name; the tapped one is returned as extra "username".
 */
public class PickContactNoCheckboxActivity extends BaseActivity {
    protected ContactAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_contact_no_checkbox);
        List<User> contacts = new ArrayList<User>();
        for (User user : ChatAppInstance.getInstance().getContactList().values()) {
            // Entries named with the "item_" prefix are kept out of the list so they can never be
            // returned.
            if (!user.getUsername().startsWith("item_")) {
                contacts.add(user);
            }
        }
        Collections.sort(contacts, new UserNameComparator(this));
        adapter = new ContactAdapter(this, contacts);
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ContactItemClickListener(this));
    }

    protected void returnSelectedUser(int position) {
        // The position indexes the adapter's sorted list, not the contact map.
        setResult(RESULT_OK, new Intent().putExtra("username", adapter.getUser(position).getUsername()));
        finish();
    }
}
