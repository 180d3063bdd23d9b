// Stands in for Google Analytics' Logger (Play services, not served): the stand-in has no own log
// output to set a level for; Tracker.send logs each hit.
package com.google.android.gms.analytics;

public class Logger {

	public void setLogLevel(int level) {
	}
}
