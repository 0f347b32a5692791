/*
 * Records each toggle of one label's check box in the activity's labelChecked map, keyed by the
 * label's Id, so a later toggle overwrites the earlier value.
 */
package com.drarivel.schome.activity;

import android.widget.CompoundButton;

import com.drarivel.schome.entity.LableEntity;

class LabelCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final OrderDetailActivity activity;
    private final LableEntity label;

    LabelCheckedListener(OrderDetailActivity activity, LableEntity label) {
        this.activity = activity;
        this.label = label;
    }

    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        activity.labelChecked.put(label.Id, Boolean.valueOf(isChecked));
    }
}
