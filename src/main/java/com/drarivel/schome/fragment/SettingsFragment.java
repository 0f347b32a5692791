/*
 * Inflates the settings layout and, once the activity exists, registers this fragment as the click
 * listener of five views. onClick starts the activity that matches the view id and sends every
 * other id to logout. logout shows a progress dialog and hands it with UnbindTokenCallback to
 * ChatAppInstance.logout.
 */
package com.drarivel.schome.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivel.schome.R;
import com.drarivel.schome.activity.BlacklistActivity;
import com.drarivel.schome.activity.DiagnoseActivity;
import com.drarivel.schome.activity.OfflinePushNickActivity;
import com.drarivel.schome.activity.UserProfileActivity;
import com.drarivel.schome.utils.ChatAppInstance;

/**
 * Chat settings of the message centre: profile, push nick, blacklist, diagnose and log-out.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is set by now because onCreateView has returned.
        getView().findViewById(R.id.tv_user_profile).setOnClickListener(this);
        getView().findViewById(R.id.tv_offline_push_nick).setOnClickListener(this);
        getView().findViewById(R.id.tv_black_list).setOnClickListener(this);
        getView().findViewById(R.id.tv_diagnose).setOnClickListener(this);
        getView().findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_profile:
                startActivity(new Intent(getActivity(), UserProfileActivity.class));
                break;
            case R.id.tv_offline_push_nick:
                startActivity(new Intent(getActivity(), OfflinePushNickActivity.class));
                break;
            case R.id.tv_black_list:
                startActivity(new Intent(getActivity(), BlacklistActivity.class));
                break;
            case R.id.tv_diagnose:
                startActivity(new Intent(getActivity(), DiagnoseActivity.class));
                break;
            // Only btn_logout reaches this branch among the views registered here; any view added
            // later without its own case would log out too.
            default:
                logout();
                break;
        }
    }

    void logout() {
        // The dialog is not dismissed here; it goes to the callback.
        ProgressDialog pd = ProgressDialog.show(getActivity(), null, getString(R.string.Are_logged_out));
        ChatAppInstance.getInstance().logout(true, new UnbindTokenCallback(this, pd));
    }
}
