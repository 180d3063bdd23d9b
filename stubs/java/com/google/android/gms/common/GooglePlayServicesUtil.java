// Stands in for Play services' GooglePlayServicesUtil (not served): answers from the packages
// installed on the device.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayServicesUtil {

	private GooglePlayServicesUtil() {
	}

	/**
	 * 0 (success) when the Play services package is installed, 1 (service missing) when not.
	 */
	public static int isGooglePlayServicesAvailable(Context context) {
		// Never gives 2 (update required) or 3 (disabled) as the library can.
		try {
			context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
			return 0;
		} catch (PackageManager.NameNotFoundException e) {
			return 1;
		}
	}

	/**
	 * A plain dialog saying that Play services are missing (error 1) or not usable (other errors).
	 */
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity)
				.setMessage(errorCode == 1 ? "Google Play services are missing on this device."
						: "Google Play services are not usable on this device (error " + errorCode + ").")
				.create();
	}
}
