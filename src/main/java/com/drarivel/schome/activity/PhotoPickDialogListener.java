/*
 * Handles the choice made in UserProfileActivity's photo source dialog; the dialog is dismissed
 * first, whatever was picked.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import com.drarivel.schome.R;

class PhotoPickDialogListener implements DialogInterface.OnClickListener {

    final UserProfileActivity activity;
    PhotoPickDialogListener(UserProfileActivity userProfileActivity) {
        this.activity=userProfileActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (which) {
            // Item 0 is not supported and only shows a toast.
            case 0:
                Toast.makeText(activity, 
                        activity.getString(R.string.toast_no_support), Toast.LENGTH_SHORT)
                        .show();
                break;
            case 1:
                // Item 1 opens a picker for images in external storage. The picked image comes
                // back to the activity through startActivityForResult under request code 1.
                Intent innerIntent = new Intent(
                        Intent.ACTION_PICK, null);
                innerIntent
                        .setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*");
                activity.startActivityForResult(innerIntent,
                        1);
                break;
            default:
                break;
        }
    }
}
