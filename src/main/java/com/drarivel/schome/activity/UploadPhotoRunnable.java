/*
 * Uploads the avatar bytes through the chat user profile manager and posts
 * UploadPhotoResultRunnable with the returned URL, where null means the upload failed.
 */
package com.drarivel.schome.activity;

import com.drarivel.schome.utils.ChatAppInstance;
import com.drarivel.schome.utils.ManagerFactory;

class UploadPhotoRunnable implements Runnable {

    final UserProfileActivity activity;
    private final byte[] imageBytes;
    UploadPhotoRunnable(UserProfileActivity userProfileActivity, byte[] data) {
        this.activity=userProfileActivity;
        this.imageBytes=data;
    }

    @Override
    public void run() {
        String avatarUrl = ((ChatAppInstance) ManagerFactory.getInstance()).getUserProfileManager().uploadAvatar(imageBytes);

        // The result is posted to the UI thread in both the success and the failure case.
        activity.runOnUiThread(new UploadPhotoResultRunnable(this, avatarUrl));

    }

}
