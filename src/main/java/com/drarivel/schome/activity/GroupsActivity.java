/*
 * Lists the chat account's groups and opens a group chat when one is tapped. The list shown is the
 * groups field, which the adapter wraps directly. loadGroups refills it from the local group
 * manager on every onResume. A pull-to-refresh asks the server for the groups asynchronously
 * through GroupsLoader. GroupsLoader reports only success or failure back on the UI thread, by way
 * of GroupsLoadCallbackRunnable.
 */
package com.drarivel.schome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drarivel.schome.R;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊: the groups of the chat account; pull to fetch them from the server, tap to open the group chat.
 */
public class GroupsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener {
    /**
     * Static reference set in onCreate; every newly created instance overwrites it.
     */
    static GroupsActivity currentInstance;

    SwipeRefreshLayout refreshLayout;
    ListView listView;
    View loadingView;
    InputMethodManager inputMethodManager;
    /**
     * The adapter is built over this same list object, so loadGroups has to change it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private final List<EMGroup> groups = new ArrayList<EMGroup>();
    private BaseListAdapter<EMGroup> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups);
        currentInstance = this;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) findViewById(R.id.list);
        loadingView = findViewById(R.id.progress_bar);
        adapter = new BaseListAdapter<EMGroup>(this, groups, R.layout.row_group) {
            @Override
            public void convert(ViewHolder holder, EMGroup group, int position) {
                holder.setText(R.id.name, group.getGroupName());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnTouchListener(new GroupsKeyboardHideListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen comes to the front, not only when it is first created.
        loadGroups();
    }

    void loadGroups() {
        // Clearing before addAll stops groups from being duplicated on repeated resumes;
        // notifyDataSetChanged then redraws the rows from the refilled list.
        groups.clear();
        groups.addAll(EMGroupManager.getInstance().getAllGroups());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Returns at once. The result arrives later through GroupsLoader, which posts it to the UI
        // thread.
        EMGroupManager.getInstance().asyncGetGroupsFromServer(new GroupsLoader(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // adapter.getItem maps the tapped row back to its EMGroup, and that group's id goes into
        // the "groupId" extra for ChatActivity.
        startActivity(new Intent(this, ChatActivity.class).putExtra("chatType", 2)
                .putExtra("groupId", adapter.getItem(position).getGroupId()));
    }

    /** Told when the groups are fetched from the server. */
    static class GroupsLoader implements EMValueCallBack<List<EMGroup>> {
        final GroupsActivity outer;

        GroupsLoader(GroupsActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onSuccess(List<EMGroup> value) {
            // Only a success flag reaches the runnable; the fetched list passed to this method is
            // not forwarded.
            outer.runOnUiThread(new GroupsLoadCallbackRunnable(this, true));
        }

        @Override
        public void onError(int error, String errorMsg) {
            // The error code and message are dropped; the runnable receives only false.
            outer.runOnUiThread(new GroupsLoadCallbackRunnable(this, false));
        }
    }
}
