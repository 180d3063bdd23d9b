/*
 * Builds a User-Agent string once, at class load, from the OS release, device brand, model and
 * build ID, then returns that cached string.
 */
package eu.inmite.lag.radio.util;

import android.os.Build;

public class UserAgent {

	private static final String userAgent = buildUserAgent();

	public static String getUserAgent() {
		return userAgent;
	}

	private static String buildUserAgent() {
		return String.format("Dalvik/2.1.0 (Linux; U; Android %s; %s %s Build/%s)", Build.VERSION.RELEASE, Build.BRAND, Build.MODEL, Build.ID);
	}
}
