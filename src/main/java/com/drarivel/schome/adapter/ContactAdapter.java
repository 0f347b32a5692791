/*
 * Shows chat users in row_contact rows with each user's nick, or the user name when the nick is
 * null or empty, and the unread count. Rows are recycled without a holder, so both text views are
 * looked up again on every bind.
 */
package com.drarivel.schome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drarivel.schome.R;
import com.drarivel.schome.domain.User;

import java.util.List;

/**
 * Rows of chat contacts: the nick (the user name when there is none) and the unread count.
 */
public class ContactAdapter extends ArrayAdapter<User> {

    public ContactAdapter(Context context, List<User> users) {
        super(context, R.layout.row_contact, users);
    }

    /**
     * Same as getItem; the position must be inside the list.
     */
    public User getUser(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_contact, parent, false);
        }
        User user = getItem(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(TextUtils.isEmpty(user.getNick()) ? user.getUsername() : user.getNick());
        TextView unread = (TextView) convertView.findViewById(R.id.unread_msg_number);
        unread.setText(String.valueOf(user.getUnreadMsgCount()));
        // INVISIBLE rather than GONE keeps the badge's space in the layout when the count is zero
        // or less.
        unread.setVisibility(user.getUnreadMsgCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
