// Stands in for Google Analytics (Play services, not served): no analytics service behind it; the
// hits a Tracker sends go to the log.
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private final Logger logger = new Logger();

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Logger getLogger() {
		return logger;
	}

	/**
	 * The tracker's configuration resource is not read: there is no service to configure.
	 */
	public Tracker newTracker(int configResId) {
		return new Tracker();
	}

	/**
	 * No activity reports: the stand-in sends only the hits given to Tracker.send.
	 */
	public void enableAutoActivityReports(Application application) {
	}
}
