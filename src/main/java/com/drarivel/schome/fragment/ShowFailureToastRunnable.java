/*
 * Finishes a contact list load on the UI thread. On success, it hides the loading view and
 * rebuilds the list. On failure, it shows a long toast with the get-failed message and hides the
 * loading view.
 */
package com.drarivel.schome.fragment;

import android.view.View;
import android.widget.Toast;

import com.drarivel.schome.R;

class ShowFailureToastRunnable implements Runnable {
    final ShowResultRunnable task;
    private final boolean success;

    ShowFailureToastRunnable(ShowResultRunnable task, boolean success) {
        this.task = task;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            task.listener.fragment.loadingView.setVisibility(View.GONE);
            task.listener.fragment.refreshList();
        } else {
            Toast.makeText(task.listener.fragment.getActivity(), task.listener.fragment.getResources().getString(R.string.get_failed_please_check), Toast.LENGTH_LONG).show();
            task.listener.fragment.loadingView.setVisibility(View.GONE);
        }
    }
}
