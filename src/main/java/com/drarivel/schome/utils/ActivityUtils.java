package com.drarivel.schome.utils;

import android.app.Activity;
import android.content.Context;

import com.drarivel.schome.base.ActivityStack;

/**
 * The app's screen in front, as ActivityStack tracks it.
 */
public class ActivityUtils {

	public static String getTopActivityName(Context context) {
		Activity current = ActivityStack.getInstance().currentActivity();
		// Empty, never null, when ActivityStack has no current activity.
		return current == null ? "" : current.getClass().getName();
	}
}
