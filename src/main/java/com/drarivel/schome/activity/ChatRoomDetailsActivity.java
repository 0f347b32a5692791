/*
 * Shows one chat room's members in a grid, opened with the room id in the "roomId" extra. The room
 * object comes from the chat manager in onCreate. FetchChatRoomTask then runs on a worker thread
 * to update it. The adapter reads the room on every layout, so the grid follows whatever the room
 * currently holds. Tapping either button opens a confirmation dialog, and only a RESULT_OK from it
 * starts LeaveChatRoomTask. removeMember removes a member on the server and then runs the same
 * fetch on that worker thread.
 */
package com.drarivel.schome.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.drarivel.schome.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;

/**
 * 聊天室详情: the room's name, member count and members (extra "roomId"); the owner may remove
 * members; leaving the room returns RESULT_OK.
 */
public class ChatRoomDetailsActivity extends BaseActivity {
    /**
     * Links the confirmation dialog started in onClick to the check in onActivityResult; both
     * places must use the same value.
     */
    private static final int REQUEST_CODE_EXIT = 1;

    String roomId;
    EMChatRoom room;
    ChatRoomMemberAdapter adapter;
    View loadingProgressBar;
    View exitButton;
    View deleteButton;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_details);
        roomId = getIntent().getStringExtra("roomId");
        // room has to be set before the adapter is attached below, because getCount and getItem
        // read it on every layout pass.
        room = EMChatManager.getInstance().getChatRoom(roomId);
        loadingProgressBar = findViewById(R.id.progress_bar);
        exitButton = findViewById(R.id.btn_exit_room);
        deleteButton = findViewById(R.id.btn_delete_room);
        exitButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        adapter = new ChatRoomMemberAdapter(this);
        ((GridView) findViewById(R.id.gridview)).setAdapter(adapter);
        findViewById(R.id.room_details_root).setOnTouchListener(new ChatRoomTouchListener(this));
        // The fetch gets its own thread instead of running on the UI thread; the task is handed
        // this activity to write its results back to.
        new Thread(new FetchChatRoomTask(this)).start();
    }

    @Override
    public void onClick(View v) {
        // onCreate wires both the exit button and the delete button to this listener, so either
        // one opens the same confirmation dialog.
        startActivityForResult(new Intent(this, ExitGroupDialog.class).putExtra("deleteToast",
                getString(R.string.exit_chat_room_hint)), REQUEST_CODE_EXIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the dialog, or any other request code, leaves the room untouched; leaving
        // starts only on a confirmed exit.
        if (requestCode == REQUEST_CODE_EXIT && resultCode == RESULT_OK) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.Is_quit_the_chat_room));
            new Thread(new LeaveChatRoomTask(this)).start();
        }
    }

    /** Removes the member on the server, then fetches the room again. */
    void removeMember(final String username) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A failed removal is only printed to the log. The fetch below still runs, so
                    // the grid ends up showing the room as it is after the attempt.
                    EMChatManager.getInstance().removeChatRoomMember(roomId, username);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // run() is called directly rather than through a new thread, so the fetch runs on
                // this same worker thread once the removal call has returned.
                new FetchChatRoomTask(ChatRoomDetailsActivity.this).run();
            }
        }).start();
    }

    /** The members, then the cell that turns delete mode on and the add cell. */
    static class ChatRoomMemberAdapter extends BaseAdapter {
        final ChatRoomDetailsActivity outer;
        /**
         * When true, member cells show the delete badge; the trailing "-" and "+" cells never show
         * it.
         */
        boolean isInDeleteMode;

        ChatRoomMemberAdapter(ChatRoomDetailsActivity outer) {
            this.outer = outer;
        }

        @Override
        public int getCount() {
            // Two cells follow the members. With 3 members there are 5 cells: positions 0 to 2 are
            // members, 3 is the "-" cell and 4 is the "+" cell.
            return outer.room.getAffiliationsCount() + 2;
        }

        @Override
        public String getItem(int position) {
            // Returns null for the two trailing positions; getView uses that null to tell them
            // apart from member cells.
            return position < outer.room.getAffiliationsCount() ? outer.room.getMembers().get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused as they are, so the badge, text and click listener are all
            // set again below; otherwise state from the previous position would carry over.
            if (convertView == null) {
                convertView = LayoutInflater.from(outer).inflate(R.layout.grid_room_member, parent, false);
            }
            TextView name = (TextView) convertView.findViewById(R.id.name);
            String username = getItem(position);
            convertView.findViewById(R.id.badge_delete).setVisibility(isInDeleteMode && username != null ? View.VISIBLE : View.GONE);
            if (username != null) {
                name.setText(username);
                convertView.setOnClickListener(new RemoveMemberClickListener(this, username, outer.getString(R.string.not_delete_myself)));
            } else if (position == getCount() - 2) {
                name.setText("-");
                convertView.setOnClickListener(new ChatRoomEditClickListener(this, "删除按钮被点击"));
            } else {
                name.setText("+");
                convertView.setOnClickListener(new ChatRoomLogClickListener(this, "添加按钮被点击"));
            }
            return convertView;
        }
    }
}
