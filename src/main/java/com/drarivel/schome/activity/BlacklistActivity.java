/*
 * Lists the blacklisted user names from the Easemob contact manager in a plain ArrayAdapter. A
 * long press on a row opens a one-item menu. Choosing it shows a progress dialog and runs a
 * BlacklistRemoveTask on a new thread with that user name.
 */
package com.drarivel.schome.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drarivel.schome.R;
import com.easemob.chat.EMContactManager;

import java.util.List;

/**
 * 黑名单: the blacklisted user names; a row's menu takes the user off the blacklist.
 */
public class BlacklistActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {
    /**
     * The same list object backs the adapter, so a change to it appears after
     * notifyDataSetChanged.
     */
    List<String> usernames;
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        usernames = EMContactManager.getInstance().getBlackListUsernames();
        adapter = new ArrayAdapter<String>(this, R.layout.row_group, R.id.name, usernames);
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The name is read when the row is long-pressed, before the menu opens, so the task gets
        // the row that was pressed.
        final String username = adapter.getItem(position);
        new android.app.AlertDialog.Builder(this).setItems(new String[]{getString(R.string.Remove_from_blacklist)},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProgressDialog pd = ProgressDialog.show(BlacklistActivity.this, null, getString(R.string.Being_removed));
                        // The progress dialog is handed to the task together with the user name.
                        new Thread(new BlacklistRemoveTask(BlacklistActivity.this, username, pd)).start();
                    }
                }).show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
