/*
 * Dialog button handler that reads the typed nickname and passes it to UserProfileActivity for the
 * update.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.drarivel.schome.R;

 class NickDialogClickListener implements DialogInterface.OnClickListener{

	final UserProfileActivity activity;
		private final EditText nickInput;

		NickDialogClickListener(UserProfileActivity userProfileActivity,EditText editText) {
            this.activity=userProfileActivity;
			nickInput=editText;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			String nickString = nickInput.getText().toString();
			// Empty text shows a toast and returns, so updateNick never receives an empty name.
			// Whitespace-only text is not empty and still passes.
			if (TextUtils.isEmpty(nickString)) {
				Toast.makeText(activity, activity.getString(R.string.toast_nick_not_isnull), Toast.LENGTH_SHORT).show();
				return;
			}
			
			activity.updateNick(nickString);
		}
	}
