/*
 * Opens the add-contact screen when its view is clicked. Each click starts AddContactActivity
 * through the contact list fragment that created this listener.
 */
package com.drarivel.schome.fragment;

import android.content.Intent;
import android.view.View;

import com.drarivel.schome.activity.AddContactActivity;

class AddContactClickListener implements View.OnClickListener {
    final ContactlistFragment fragment;

    AddContactClickListener(ContactlistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), AddContactActivity.class));
    }
}
