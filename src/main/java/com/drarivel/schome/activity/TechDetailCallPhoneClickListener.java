package com.drarivel.schome.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Dialog confirm action that dismisses the dialog and dials directly using ACTION_CALL, which
 * requires the CALL_PHONE permission.
 */
class TechDetailCallPhoneClickListener implements android.content.DialogInterface.OnClickListener {
    final TechDetailActivity activity;

    TechDetailCallPhoneClickListener(TechDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        System.out.println((new StringBuilder("phone:")).append(activity.teacherDetail.getTrainSchoolContactPhone()).toString());
        // The school phone is preferred. The teacher's mobile is used only when the school phone
        // is empty.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse((new StringBuilder("tel:")).append(TextUtils.isEmpty(activity.teacherDetail.getTrainSchoolContactPhone()) ? activity.teacherDetail.getTeacherMobile() : activity.teacherDetail.getTrainSchoolContactPhone()).toString()));
        activity.startActivity(intent);
    }
}
