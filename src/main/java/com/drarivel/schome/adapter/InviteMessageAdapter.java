/*
 * Shows stored contact invitations and lets the user accept those still waiting. getView picks the
 * row text and button state from the message status. The agree button calls acceptInvitation,
 * which contacts the chat server on a new thread and records AGREED in the invitation table. It
 * then updates the in-memory message on the UI thread and redraws, so the row switches to its
 * agreed form.
 */
package com.drarivel.schome.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivel.schome.R;
import com.drarivel.schome.db.InviteMessgeDao;
import com.drarivel.schome.domain.InviteMessage;
import com.easemob.chat.EMContactManager;

import java.util.List;

/**
 * Rows of 申请与通知: who, the reason or the answer, and the button that accepts an invitation.
 */
public class InviteMessageAdapter extends ArrayAdapter<InviteMessage> {

    /**
     * The resource goes to ArrayAdapter, but getView always inflates row_invite_msg.
     */
    public InviteMessageAdapter(Context context, int resource, List<InviteMessage> messages) {
        super(context, resource, messages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_invite_msg, parent, false);
        }
        final InviteMessage msg = getItem(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(msg.getFrom());
        TextView message = (TextView) convertView.findViewById(R.id.message);
        Button button = (Button) convertView.findViewById(R.id.user_state);
        // Resets a recycled row's button to visible and disabled; only BEINVITED enables it and
        // attaches a click listener.
        button.setVisibility(View.VISIBLE);
        button.setEnabled(false);
        if (msg.getStatus() == InviteMessage.Status.BEINVITED) {
            // A null reason falls back to the standard friend-request text; an empty reason is
            // shown as it is.
            message.setText(msg.getReason() == null ? getContext().getString(R.string.Request_to_add_you_as_a_friend) : msg.getReason());
            button.setText(R.string.agree);
            button.setEnabled(true);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acceptInvitation(msg);
                }
            });
        } else if (msg.getStatus() == InviteMessage.Status.AGREED) {
            message.setText(msg.getReason());
            button.setText(R.string.Has_agreed_to);
        } else {
            message.setText(R.string.Has_agreed_to_your_friend_request);
            button.setVisibility(View.GONE);
        }
        return convertView;
    }

    /** Accepts on the chat server off the UI thread; the stored message becomes AGREED. */
    private void acceptInvitation(final InviteMessage msg) {
        // The adapter's context must be an Activity, because both the dialog and runOnUiThread
        // need one.
        final Activity activity = (Activity) getContext();
        // Progress dialog dismissed on both the success path and the failure path below.
        final ProgressDialog pd = ProgressDialog.show(activity, null, activity.getString(R.string.Are_agree_with));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The server call comes first. If it throws, the stored status is left
                    // unchanged and the toast appends the exception's message to the failure text.
                    EMContactManager.getInstance().acceptInvitation(msg.getFrom());
                    new InviteMessgeDao(activity).updateMessage(msg.getId(), InviteMessage.Status.AGREED);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pd.dismiss();
                            // The in-memory item is changed too, because notifyDataSetChanged
                            // redraws from the adapter's items, not from the database.
                            msg.setStatus(InviteMessage.Status.AGREED);
                            notifyDataSetChanged();
                        }
                    });
                } catch (final Exception e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pd.dismiss();
                            Toast.makeText(activity, activity.getString(R.string.Agree_with_failure) + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }
}
