/*
 * Gates the once-a-day overlay on a timestamp kept in the "pref_ads" preferences and builds
 * banners loaded with a default request; callers check shouldShowAd() and call markAdShown() once
 * the overlay is shown.
 */
package eu.inmite.lag.radio.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import eu.inmite.lag.radio.app.RadioApp;

/**
 * Banner ads. The full-screen banner overlay shows at most once a day.
 */
public class AdHelper {

	private static final long AD_INTERVAL_MS = 24 * 60 * 60 * 1000L;

	public static boolean shouldShowAd() {
		// With no stored time the default 0 makes the gap huge, so the first check is true; marked
		// at 08:00, it turns true again from 08:00 the next day.
		return System.currentTimeMillis() - getPreferences().getLong("lastAdShown", 0L) >= AD_INTERVAL_MS;
	}

	public static void markAdShown() {
		getPreferences().edit().putLong("lastAdShown", System.currentTimeMillis()).apply();
	}

	public static AdView createAdView(Context context) {
		return new AdView(context);
	}

	public static void loadAd(AdView adView) {
		adView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Fills a banner placed in a layout.
	 */
	public static void setupAd(AdView adView) {
		loadAd(adView);
	}

	private static SharedPreferences getPreferences() {
		return RadioApp.getAppContext().getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
	}
}
