package com.drarivel.schome.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens in the order they were created, and the one in front.
 */
public class ActivityStack {
	/**
	 * Created once, when the class loads.
	 */
	private static ActivityStack instance = new ActivityStack();
	private final List<Activity> activities = new ArrayList<Activity>();
	private Activity currentActivity;

	public static ActivityStack getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
		// Cleared only if the leaving screen is the front one, so removing a background screen
		// keeps the front one.
		if (currentActivity == activity) {
			currentActivity = null;
		}
	}

	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	public Activity currentActivity() {
		return currentActivity;
	}

	/**
	 * Finishes every tracked screen that is not of the given class, e.g. back to the main screen.
	 */
	public void popTo(Class<?> cls) {
		// Iterates a copy because entries are removed in the loop. The class must match exactly,
		// so subclasses of cls are finished too.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity.getClass() != cls) {
				activities.remove(activity);
				activity.finish();
			}
		}
	}

	/**
	 * Same as popTo.
	 */
	public void popAllExcept(Class<?> cls) { popTo(cls); }
}
