package com.drarivel.schome.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import com.drarivel.schome.R;

/**
 * One shared progress dialog, plus message, confirm and content dialogs.
 */
public class DialogUtils {
	/** The progress dialog on screen, if any. */
	public static Dialog dialog;

	public static void showProgress(Context context, String message) {
		// The earlier dialog is closed first, so it is not left on screen with no reference.
		dismissProgress();
		ProgressDialog progress = new ProgressDialog(context);
		progress.setMessage(message);
		progress.show();
		// The static field holds the dialog, and so its context, until dismissProgress.
		dialog = progress;
	}

	public static void showProgress(Context context, int resId) {
		showProgress(context, context.getString(resId));
	}

	public static void dismissProgress() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Cleared even when the dialog is no longer showing, so one the user closed is forgotten
		// too.
		dialog = null;
	}

	/**
	 * A message with an OK button; okListener may be null.
	 */
	public static void showMessageDialog(Context context, String message,
			DialogInterface.OnClickListener okListener) {
		// A null listener still closes the dialog on OK.
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(R.string.ok, okListener).show();
	}

	public static void showMessageDialog(Context context, String message) { showMessageDialog(context, message, null); }

	/**
	 * OK and cancel buttons; a null listener only closes the dialog.
	 */
	public static void showConfirmDialog(Context context, String message,
			DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener) {
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(R.string.ok, okListener)
				.setNegativeButton(R.string.cancel, cancelListener).show();
	}

	/**
	 * A title-less dialog around the view; the caller shows it.
	 */
	public static Dialog createDialog(Context context, View content) {
		Dialog d = new Dialog(context);
		// This has to come before setContentView, or Android throws.
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(content);
		return d;
	}

	public static PopupWindow createPopupWindow(Context context, View content, int height, int width) {
		// Height comes before width in this method's parameters, but PopupWindow takes width
		// first. focusable true lets Back close the popup.
		PopupWindow popup = new PopupWindow(content, width, height, true);
		// The transparent background is what lets touches outside the popup close it.
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.setOutsideTouchable(true);
		return popup;
	}
}
