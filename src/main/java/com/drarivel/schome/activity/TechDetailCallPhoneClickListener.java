/*
 * Dialog button handler that dismisses the dialog and dials a contact number for the teacher shown
 * in TechDetailActivity.
 */
package com.drarivel.schome.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

class TechDetailCallPhoneClickListener implements DialogInterface.OnClickListener {
    final TechDetailActivity activity;

    TechDetailCallPhoneClickListener(TechDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        System.out.println("phone:" + activity.teacherDetail.getTrainSchoolContactPhone());
        // ACTION_CALL dials without a dialer step and needs the CALL_PHONE permission. The school
        // contact phone is used unless it is empty, in which case the teacher's mobile is used.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + (TextUtils.isEmpty(activity.teacherDetail.getTrainSchoolContactPhone()) ? activity.teacherDetail.getTeacherMobile() : activity.teacherDetail.getTrainSchoolContactPhone())));
        activity.startActivity(intent);
    }
}
