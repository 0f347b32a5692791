/*
 * Shows and edits the current chat account's profile. onCreate asks ChatAppInstance's profile
 * manager for the user info asynchronously, and UserInfoCallback receives it. A nickname change
 * shows a progress dialog and runs UpdateNickRunnable on a new thread. A picked photo is read
 * fully into bytes, shown at once and passed to UploadPhotoRunnable on another thread, also behind
 * a progress dialog. progressDialog always holds the most recently shown of these dialogs.
 */
package com.drarivel.schome.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivel.schome.R;
import com.drarivel.schome.utils.ChatAppInstance;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 个人资料: the chat account's nick and avatar; tap the nick to change it, the avatar to upload another.
 */
public class UserProfileActivity extends BaseActivity {
    TextView nickText;
    ImageView avatarImage;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        nickText = (TextView) findViewById(R.id.user_nickname);
        avatarImage = (ImageView) findViewById(R.id.user_head_avatar);
        findViewById(R.id.rl_nickname).setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        ChatAppInstance.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(new UserInfoCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity. The avatar opens the chooser between taking a photo and
        // a local file; any other clicked view, here only the nickname row, opens a text input
        // dialog.
        if (v == avatarImage) {
            new android.app.AlertDialog.Builder(this).setTitle(R.string.dl_title_upload_photo)
                    .setItems(new String[]{getString(R.string.dl_msg_take_photo), getString(R.string.dl_msg_local_upload)},
                            new PhotoPickDialogListener(this)).show();
        } else {
            // This input view is passed to NickDialogClickListener with the activity, so the OK
            // handler and the dialog share the same field.
            EditText editText = new EditText(this);
            new android.app.AlertDialog.Builder(this).setTitle(R.string.setting_nickname).setView(editText)
                    .setPositiveButton(R.string.ok, new NickDialogClickListener(this, editText))
                    .setNegativeButton(R.string.cancel, null).show();
        }
    }

    void updateNick(String nick) {
        progressDialog = ProgressDialog.show(this, getString(R.string.dl_update_nick), getString(R.string.dl_waiting));
        // The nickname update runs on a separate thread, which gets the activity and the new nick.
        new Thread(new UpdateNickRunnable(this, nick)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and a non-null intent goes on; any other result is
        // ignored without a message.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null) {
            return;
        }
        byte[] bytes;
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the stream in 4096-byte chunks until read returns -1; a 10000-byte photo
            // takes reads of 4096, 4096 and 1808 bytes.
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            bytes = out.toByteArray();
        } catch (IOException e) {
            // If reading fails, nothing is previewed or uploaded.
            showToast(R.string.toast_updatephoto_fail);
            return;
        }
        // The preview is decoded from the same bytes that are uploaded.
        avatarImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        progressDialog = ProgressDialog.show(this, getString(R.string.dl_update_photo), getString(R.string.dl_waiting));
        new Thread(new UploadPhotoRunnable(this, bytes)).start();
    }
}
