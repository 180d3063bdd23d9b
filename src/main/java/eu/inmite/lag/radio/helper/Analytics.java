package eu.inmite.lag.radio.helper;

import android.app.Application;

import com.google.android.gms.analytics.HitBuilders;

import eu.inmite.lag.radio.app.RadioApp;

/**
 * Sends the app's UI events to its tracker.
 */
public class Analytics {

	/**
	 * Creates the tracker at start-up, so that activity reports are on before the first activity.
	 */
	public static void initAnalytics(Application application) {
		((RadioApp) application).getTracker();
	}

	/**
	 * The application must be a RadioApp, or the cast throws; every event goes under category
	 * "ui".
	 */
	public static void logEvent(String name) {
		((RadioApp) RadioApp.getAppContext()).getTracker().send(
				new HitBuilders.EventBuilder().setCategory("ui").setAction(name).build());
	}
}
