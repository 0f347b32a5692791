/*
 * Moves a load result onto the UI thread by posting a ShowFailureToastRunnable through the
 * fragment's activity. That runnable handles both the success case and the failure case.
 */
package com.drarivel.schome.fragment;

class ShowResultRunnable implements Runnable {
    final ContactlistFragment.ResultCallback listener;
    private final boolean success;

    ShowResultRunnable(ContactlistFragment.ResultCallback listener, boolean success) {
        this.listener = listener;
        this.success = success;
    }

    @Override
    public void run() {
        listener.fragment.getActivity().runOnUiThread(new ShowFailureToastRunnable(this, success));
    }
}
