/*
 * Lists robot users by nickname in a ListView, starting from a robot map cached on the shared
 * ChatAppInstance. If that map is null, a progress bar is shown and a background thread is started
 * with a LoadRobotsRunnable that carries a RobotContactsCallback. The robotUsers list is the same
 * list the adapter holds, so code that changes it and then notifies the adapter updates the rows.
 * Pull-to-refresh, item clicks and touches go to separate listener classes, each built with this
 * activity.
 */
package com.drarivel.schome.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMContact;
import com.drarivel.schome.R;
import com.drarivel.schome.domain.RobotUser;
import com.drarivel.schome.utils.ChatAppInstance;
import com.drarivel.schome.utils.ManagerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RobotsActivity extends BaseActivity {
    public static final String TAG = RobotsActivity.class.getSimpleName();

    private ListView listView;
    RobotAdapter adapter;
    InputMethodManager inputMethodManager;
    SwipeRefreshLayout swipeLayout;

    View progressBar;
    /**
     * The adapter is built from this exact list instance; ArrayAdapter keeps the reference it is
     * given instead of copying it.
     */
    List<RobotUser> robotUsers = new ArrayList<RobotUser>();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_robots);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        listView = (ListView) findViewById(R.id.list);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        // Sets the four colours the pull-to-refresh indicator cycles through.
        swipeLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        progressBar = findViewById(R.id.progress_bar);
        swipeLayout.setOnRefreshListener(new RobotsRefreshListener(this));
        // The cast assumes the factory instance is a ChatAppInstance; any other type throws
        // ClassCastException here.
        Map<String, RobotUser> robotUserMap = ((ChatAppInstance) ManagerFactory
                .getInstance()).getRobotList();
        if(robotUserMap != null) {
            // The list is filled from the map's values, in the map's own iteration order.
            robotUsers.addAll(robotUserMap.values());
        } else {
            // The progress bar is shown only on this load path. The load starts before the adapter
            // exists, so its results arrive later.
            progressBar.setVisibility(View.VISIBLE);
            loadRobots();
        }
        adapter = new RobotAdapter(this, 1, robotUsers);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RobotsItemClickListener(this));
        listView.setOnTouchListener(new RobotsTouchListener(this));

    }


    final void loadRobots() {
        fetchContacts(new RobotContactsCallback(this));
    }

    private void fetchContacts(EMValueCallBack<List<EMContact>> callback) {
        // Each call starts a new thread that runs LoadRobotsRunnable with the given callback.
        new Thread(new LoadRobotsRunnable(this, callback)).start();
    }


    class RobotAdapter extends ArrayAdapter<RobotUser> {
        private LayoutInflater inflater;

        public RobotAdapter(Context context, int resource, List<RobotUser> objects) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled row views are reused; a new row is inflated only when none is passed in,
            // and it is inflated without a parent.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_robots, null);
            }
            TextView nameTv = (TextView) convertView.findViewById(R.id.name);
            nameTv.setText(getItem(position).getNick());
            return convertView;
        }
    }
}
