/*
 * Loads a user's avatar into a row's head image view. It runs later, after being posted to the
 * fragment's content view.
 */
package com.drarivel.schome.fragment;

import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.widget.ViewHolder;

class LoadHeadIconRunnable implements Runnable {
    final ChatConversationUserAdapter adapter;
    private final String iconUrl;
    private final ViewHolder holder;

    LoadHeadIconRunnable(ChatConversationUserAdapter adapter, String iconUrl, ViewHolder holder) {
        this.adapter = adapter;
        this.iconUrl = iconUrl;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (iconUrl != null) {
            // Values starting with http load as given; any other value is appended to
            // SchomeApi.BASE_URL. A null value leaves the default head image.
            if (iconUrl.startsWith("http")) {
                holder.loadImage(R.id.icon_head_iv, iconUrl);
            } else {
                holder.loadImage(R.id.icon_head_iv, SchomeApi.BASE_URL + iconUrl);
            }
        }
    }
}
