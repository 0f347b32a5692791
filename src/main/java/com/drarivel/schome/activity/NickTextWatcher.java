/*
 * Recolours OfflinePushNickActivity's descriptionView on every edit of the nickname text. The
 * other two TextWatcher callbacks do nothing.
 */
package com.drarivel.schome.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class NickTextWatcher
        implements TextWatcher {

    final com.drarivel.schome.activity.OfflinePushNickActivity outer;

    NickTextWatcher(OfflinePushNickActivity outer) {
        this.outer = outer;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text gives opaque red (0xffff0000 as ARGB), and an empty field goes back
        // to light grey #cccccc.
        if (s.toString().length() > 0)
            outer.descriptionView.setTextColor(0xffff0000);
        else
            outer.descriptionView.setTextColor(Color.parseColor("#cccccc"));
    }
}
