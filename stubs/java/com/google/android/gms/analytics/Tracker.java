// Stands in for Google Analytics' Tracker (Play services, not served): each hit sent is written to
// the log, where it can be observed.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	Tracker() {
	}

	/**
	 * No activity tracking: the stand-in sends only the hits given to send.
	 */
	public void enableAutoActivityTracking(boolean enabled) {
	}

	public void send(Map<String, String> hit) {
		Log.i("Tracker", "hit " + hit);
	}
}
