package com.drarivel.schome.activity;

import android.widget.CompoundButton;

import com.drarivel.schome.entity.LableEntity;

/**
 * Records each label checkbox state in the activity map, keyed by the label Id.
 */
class LabelCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final OrderDetailActivity outer;
    private final LableEntity label;

    LabelCheckedListener(OrderDetailActivity orderdetailactivity, LableEntity lableentity) {
        outer = orderdetailactivity;
        label = lableentity;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // Unchecking stores false rather than removing the entry, so every label that was ever
        // toggled stays in the map.
        outer.labelChecked.put(label.Id, Boolean.valueOf(flag));
    }
}
