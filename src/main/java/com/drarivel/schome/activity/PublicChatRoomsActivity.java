/*
 * Lists public chat rooms. Fetching runs on a background thread through FetchChatRoomsRunnable,
 * which receives this activity. A non-selectable footer holds the loading bar and text. Scrolling,
 * row taps and room changes are handled by listener classes given this activity, and the
 * room-change listener stays registered with EMChatManager from onCreate until onDestroy.
 */
package com.drarivel.schome.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivel.schome.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天室: the public chat rooms, 20 a page; scrolling to the end loads the next page, a tap opens the room chat.
 */
public class PublicChatRoomsActivity extends BaseActivity {
    ListView listView;
    List<EMChatRoom> chatRooms = new ArrayList<EMChatRoom>();
    ChatRoomAdapter chatRoomAdapter;
    String cursor;
    boolean isLoading;
    boolean canLoadMore = true;
    boolean isFirstLoading = true;
    View progressBar;
    View loadingLayout;
    View loadingBar;
    TextView loadingText;
    private ChatRoomChangeListener chatRoomChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_chat_rooms);
        listView = (ListView) findViewById(R.id.list);
        progressBar = findViewById(R.id.progress_bar);
        View footer = getLayoutInflater().inflate(R.layout.listview_footer_view, null);
        loadingLayout = footer.findViewById(R.id.loading_layout);
        loadingBar = footer.findViewById(R.id.loading_bar);
        loadingText = (TextView) footer.findViewById(R.id.loading_text);
        // The footer is added while no adapter is set yet; on older Android versions footers could
        // only be added before setAdapter. Passing false keeps the footer from reacting to taps.
        listView.addFooterView(footer, null, false);
        listView.setOnItemClickListener(new ChatRoomItemClickListener(this));
        listView.setOnScrollListener(new ChatRoomScrollListener(this));
        chatRoomChangeListener = new ChatRoomChangeListener(this);
        EMChatManager.getInstance().addChatRoomChangeListener(chatRoomChangeListener);
        loadChatRooms();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EMChatManager from calling back into the destroyed activity.
        EMChatManager.getInstance().removeChatRoomChangeListener(chatRoomChangeListener);
        super.onDestroy();
    }

    void loadChatRooms() {
        // Each call starts a separate thread, so the work in FetchChatRoomsRunnable runs off the
        // main thread.
        new Thread(new FetchChatRoomsRunnable(this)).start();
    }

    class ChatRoomAdapter extends ArrayAdapter<EMChatRoom> {

        ChatRoomAdapter(Context context, int resource, List<EMChatRoom> rooms) {
            super(context, resource, rooms);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and only the name text is rebound for each position.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_group, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.name)).setText(getItem(position).getName());
            return convertView;
        }
    }
}
