/*
 * Binds each user name in the conversation list to a row with the user's nickname and avatar.
 * Details come from UserCache, or from a User built from the bare name. The avatar loads later,
 * through a runnable posted to the fragment's content view.
 */
package com.drarivel.schome.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.drarivel.schome.R;
import com.drarivel.schome.domain.User;
import com.drarivel.schome.utils.UserCache;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

class ChatConversationUserAdapter extends BaseListAdapter<String> {
    final ChatConversationFragment fragment;

    ChatConversationUserAdapter(ChatConversationFragment fragment, Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder v, String item, int position) {
        User  user = UserCache.getUser(item) != null ? UserCache.getUser(item) : new User(item);
        v.setText(R.id.name_tv,user.getNick());
        ImageView imageView = v.getView(R.id.icon_head_iv);
        // The default head image is set first, so a recycled row does not show the previous user's
        // picture while the new one loads.
        imageView.setImageResource(R.drawable.ic_teach_default_head);
        String iconUrl =  user.getAvatar();
        fragment.contentView.post(new LoadHeadIconRunnable(this, iconUrl, v));
    }
}
