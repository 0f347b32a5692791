/*
 * Lets the user send a contact request to a typed user name. A tap on the add button opens a
 * progress dialog and starts a BuddyRequestSender thread with the name and a fixed reason string.
 * The dialog is kept in a package-visible field so it stays reachable after onClick returns and
 * the request finishes on the other thread.
 */
package com.drarivel.schome.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.drarivel.schome.R;

/**
 * 添加好友: sends a contact request to the user name typed in.
 */
public class AddContactActivity extends BaseActivity {
    private EditText usernameEdit;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        usernameEdit = (EditText) findViewById(R.id.edit_username);
        // btn_add is the only view wired to this activity, so every onClick call comes from it.
        findViewById(R.id.btn_add).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.Is_sending_a_request));
        // The text is read here on the UI thread and handed over as a plain String, so the
        // background thread never touches the EditText.
        new Thread(new BuddyRequestSender(this, usernameEdit.getText().toString(), getString(R.string.Add_a_friend))).start();
    }
}
