/*
 * Builds a title-less dialog in code, with a centred message above a row of equal-width buttons.
 * The type decides whether the cancel button is shown; the confirm button always is. Both buttons
 * go to onClick, which calls the matching listener when one is set and dismisses otherwise. A
 * listener that is set has to dismiss the dialog itself if it should close.
 */
package com.drarivel.schome.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message dialog. Type 1 asks for confirmation (cancel and confirm buttons); type 2 is a notice
 * with an OK button only. Without a listener a button just closes the dialog.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private final TextView messageView;
    private final Button confirmButton;
    private final Button cancelButton;
    private DialogInterface.OnClickListener confirmListener;
    private DialogInterface.OnClickListener cancelListener;

    public ConfirmDialog(Context context, int type) {
        super(context);
        // Must run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp in pixels, used around the content and above and below the message.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding, 0, padding);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(this);
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(this);
        // Only type 1 adds the cancel button; for any other type it exists but is never shown, so
        // its listener never fires.
        if (type == 1) {
            // Width 0 with weight 1 shares the row equally among the buttons shown.
            buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setOnConfirmListener(DialogInterface.OnClickListener listener) {
        confirmListener = listener;
    }

    /**
     * Same effect as setOnConfirmListener, like setOnConfirmClickListener below.
     */
    public void setConfirmListener(DialogInterface.OnClickListener listener) {
        setOnConfirmListener(listener);
    }

    public void setOnConfirmClickListener(DialogInterface.OnClickListener listener) {
        setOnConfirmListener(listener);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        confirmButton.setText(text);
        confirmListener = listener;
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        cancelButton.setText(text);
        cancelListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Listeners get this dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE, following the
        // DialogInterface convention.
        if (v == confirmButton && confirmListener != null) {
            confirmListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        } else if (v == cancelButton && cancelListener != null) {
            cancelListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        } else {
            dismiss();
        }
    }
}
