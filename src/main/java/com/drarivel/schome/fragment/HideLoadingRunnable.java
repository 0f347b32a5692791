/*
 * Hides the contact list's loading view and, when reload is set, also rebuilds the list. It
 * reaches the fragment through the refresher that created it.
 */
package com.drarivel.schome.fragment;

import android.view.View;

class HideLoadingRunnable implements Runnable {
    final ContactlistFragment.ListRefresher listener;
    private final boolean reload;

    HideLoadingRunnable(ContactlistFragment.ListRefresher listener, boolean reload) {
        this.listener = listener;
        this.reload = reload;
    }

    @Override
    public void run() {
        listener.fragment.loadingView.setVisibility(View.GONE);
        if (reload) {
            listener.fragment.refreshList();
        }
    }
}
