/*
 * Hides the soft keyboard of the window that holds a given view.
 */
package com.drarivel.schome.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard.
 */
public class KeyboardUtils {

	public static void hideSoftInput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The view only supplies the window token, so any view in that window will do, and flag 0
		// hides the keyboard without extra conditions.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideKeyboard(Context context, View view) { hideSoftInput(context, view); }
}
