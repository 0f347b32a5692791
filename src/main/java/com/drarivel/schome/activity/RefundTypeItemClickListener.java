/*
 * Handles a pick in CancelTaskActivity's selection dialog. The chosen item's name is written into
 * the view that opened the dialog. When that view is the refund type field, the amount input is
 * also set up for a full or partial refund.
 */
package com.drarivel.schome.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drarivel.schome.R;
import com.drarivel.schome.entity.LableEntity;
import com.drarivel.schome.utils.MathUtils;

import java.util.List;

class RefundTypeItemClickListener implements AdapterView.OnItemClickListener {

    final CancelTaskActivity activity;
    private final List<LableEntity> items;
    private final View view;

    RefundTypeItemClickListener(CancelTaskActivity cancelTaskActivity, List<LableEntity> items, View view) {
        this.activity=cancelTaskActivity;
        this.items=items;
        this.view=view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        LableEntity entity = items.get(position);
        String name = entity.Name;
        ((TextView) view).setText(name);

        if (view.getId() == R.id.refund_type_tv) {//退款类型选择监听器
            if(activity.getResources().getString(R.string.all_refund).equals(name)){
                activity.refundAmountEdit.setEnabled(false);
                // A full refund locks the field and fills in the task reward plus the order
                // balance, rounded to two places; for example, 100 and 25.5 sum to 125.5 before
                // rounding.
                double total = activity.order.TaskReward+activity.order.OrderBalance;
                activity.refundAmountEdit.setText(String.valueOf(MathUtils.round(total, 2)));
            }else if(activity.getResources().getString(R.string.part_refund).equals(name)){
                // A partial refund unlocks and clears the field and moves focus there so the user
                // can type an amount.
                activity.refundAmountEdit.setEnabled(true);
                activity.refundAmountEdit.setText("");
                activity.refundAmountEdit.requestFocus();
            }
        }
        activity.selectDialog.dismiss();
    }

}
