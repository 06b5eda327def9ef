/*
 * Stand-in for the analytics library's EasyTracker, which no reachable registry serves: it sends
 * nothing, so starting and stopping an activity are no-ops.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;

public class EasyTracker {

	private static final EasyTracker INSTANCE = new EasyTracker();

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
