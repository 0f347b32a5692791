/*
 * Binds each EMGroup in the conversation screen's group list to a row with the group icon and
 * name. The name comes from the SDK group manager's copy of the group when the manager has one. So
 * a row shows the manager's current name rather than the name on the listed object.
 */
package com.drarivel.schome.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.drarivel.schome.R;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.List;

class GroupListAdapter extends BaseListAdapter<EMGroup> {
    final ChatConversationFragment fragment;

    GroupListAdapter(ChatConversationFragment fragment, Context context, List<EMGroup> list, int layoutId) {
        super(context, list, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder v, EMGroup item, int position) {
        // If the manager does not know the id, the listed group's own name is shown.
        EMGroup group = EMGroupManager.getInstance().getGroup(item.getGroupId());

        ImageView imageView = v.getView(R.id.icon_head_iv);
        imageView.setImageResource(R.drawable.group_icon);
        v.setText(R.id.name_tv, (group == null ? item : group).getGroupName());
    }
}
