/*
 * Application class that stores the application context in a static field, starts the bootstrap
 * SDK and analytics in onCreate, and lazily builds one shared analytics tracker. getAppContext
 * returns null until onCreate has run.
 */
package eu.inmite.lag.radio.app;

import android.app.Application;
import android.content.Context;

import bootstrap.sdk.core.app.AppBootstrap;

import com.bootstrap.config.AppInitConfig;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import eu.inmite.lag.radio.helper.Analytics;
import eu.inmite.lag.radio.europa2.R;

public class RadioApp extends Application {

    private static Context appContext;

    private Tracker tracker;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        AppBootstrap.start(this, new AppInitConfig());
        Analytics.initAnalytics(this);
    }

    /**
     * Synchronized so that concurrent first calls build the tracker only once; later calls return
     * the same instance, with automatic activity tracking already turned on.
     */
    synchronized public Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.getLogger().setLogLevel(3);
            tracker = analytics.newTracker(R.xml.tracker);
            tracker.enableAutoActivityTracking(true);
            analytics.enableAutoActivityReports(this);
        }
        return tracker;
    }
}
