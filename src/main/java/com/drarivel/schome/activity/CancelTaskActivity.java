/*
 * Requests a refund for an order passed in as the "order" extra. The user picks a refund type and
 * a reason from list dialogs and types an amount. Confirming opens a confirm dialog whose listener
 * is given the order id and reason. cancelTask stores these two values and opens a pay-password
 * dialog. submitRefund then sends them with the amount and type text to SchomeApi.cancelOrder.
 * Network errors from that call arrive at onErrorResponse.
 */
package com.drarivel.schome.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.LableEntity;
import com.drarivel.schome.entity.OrderDetailEntity;
import com.drarivel.schome.paypsdview.GridPasswordView;
import com.drarivel.schome.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消订单（申请退款）：退款类型、金额、原因，输入支付密码后提交
 */
public class CancelTaskActivity extends BaseActivity implements Response.ErrorListener {

    /**
     * A serialized extra, so this is a copy of the order the caller had.
     */
    OrderDetailEntity order;
    EditText refundAmountEdit;
    Dialog selectDialog;

    private TextView refundTypeText;
    private TextView refundReasonText;
    /**
     * orderId and refundReason are filled by cancelTask, so cancelTask must run before
     * submitRefund.
     */
    private String orderId;
    private String refundReason;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_task);
        order = (OrderDetailEntity) getIntent().getSerializableExtra("order");

        refundTypeText = (TextView) findViewById(R.id.refund_type_tv);
        refundReasonText = (TextView) findViewById(R.id.refund_reason_tv);
        refundAmountEdit = (EditText) findViewById(R.id.refund_amount_et);

        findViewById(R.id.go_back_imgBtn).setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
        refundTypeText.setOnClickListener(this);
        refundReasonText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back_imgBtn:
                finish();
                break;
            case R.id.refund_type_tv:
                List<LableEntity> types = new ArrayList<LableEntity>();
                types.add(newLabel(getString(R.string.all_refund)));
                types.add(newLabel(getString(R.string.part_refund)));
                showSelectDialog(types, refundTypeText);
                break;
            // 退款原因：公共信息中类型 3 的标签
            case R.id.refund_reason_tv:
                List<LableEntity> reasons = new ArrayList<LableEntity>();
                for (LableEntity label : App.getCommonInfo().getLabelList()) {
                    // Only labels of type 3 are offered as reasons; when there are none the dialog
                    // shows an empty list.
                    if (label.Type == 3) {
                        reasons.add(label);
                    }
                }
                showSelectDialog(reasons, refundReasonText);
                break;
            case R.id.confirm_btn:
                String reason = refundReasonText.getText().toString();
                // The checks run in on-screen order: type, then amount, then reason. Only the
                // first missing field is reported.
                if (TextUtils.isEmpty(refundTypeText.getText())) {
                    showToast(R.string.choose_refund_type);
                } else if (TextUtils.isEmpty(refundAmountEdit.getText())) {
                    showToast(R.string.input_refund_amount);
                } else if (TextUtils.isEmpty(reason)) {
                    showToast(R.string.choose_refund_reason);
                } else {
                    // The reason sent on is the text shown on screen, as picked from the reason
                    // dialog.
                    DialogUtils.showConfirmDialog(this, getString(R.string.refund_confirm),
                            new CancelTaskConfirmListener(this, order.Id, reason),
                            new CancelTaskDismissListener(this));
                }
                break;
        }
    }

    /**
     * The two refund-type labels are built locally with only a name, because they do not come from
     * the common info.
     */
    private LableEntity newLabel(String name) {
        LableEntity label = new LableEntity();
        label.Name = name;
        return label;
    }

    /**
     * Shows the item names in a plain list. The click listener gets the full items and the target
     * view to fill in.
     */
    private void showSelectDialog(List<LableEntity> items, View target) {
        List<String> names = new ArrayList<String>();
        for (LableEntity item : items) {
            names.add(item.Name);
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new RefundTypeItemClickListener(this, items, target));
        // The dialog is kept in a field so it stays reachable after this method returns.
        selectDialog = DialogUtils.createDialog(this, listView);
        selectDialog.show();
    }

    // 确认后输入支付密码
    void cancelTask(String orderId, String reason) {
        this.orderId = orderId;
        refundReason = reason;
        GridPasswordView passwordView = new GridPasswordView(this);
        passwordView.setId(R.id.pay_psd_gv);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.input_pay_psd)
                .setView(passwordView).create();
        // The listener gets the dialog so it can act on it once the password has been typed.
        passwordView.setOnPasswordChangedListener(new PasswordInputListener(this, dialog));
        dialog.show();
    }

    void submitRefund(String payPassword) {
        // The refund type is sent as the text shown in refundTypeText, that is, the name of the
        // chosen label.
        SchomeApi.cancelOrder(orderId, refundReason, refundAmountEdit.getText().toString(),
                refundTypeText.getText().toString(), new CancelTaskListener(this), this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every error from the refund request is shown as the same network error toast.
        showToast(R.string.net_error);
    }
}
