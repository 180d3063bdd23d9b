package eu.inmite.lag.radio.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.gms.common.GooglePlayServicesUtil;

public class PlayServicesChecker {

	/**
	 * Checks Google Play Services availability and shows the error dialog for resolvable results.
	 */
	public static boolean checkPlayServices(final Activity activity) {
		// Stays false for any result other than success, including codes not listed below, which
		// show no dialog.
		boolean isAvailable = false;
		final int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
		switch (result) {
			case 0: // success
				isAvailable = true;
				break;
			case 1: // service missing
			case 2: // service version update required
			case 3: // service disabled
			case 9: // service invalid
				// open dialog to enable Google Play Services
				Dialog servicesErrorDialog = GooglePlayServicesUtil.getErrorDialog(result, activity, 0);
				// Cancelling the dialog ends the calling activity, so callers must not expect to
				// keep running after a cancel.
				servicesErrorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(final DialogInterface dialog) {
						activity.finish(); // closing the app, as user has refused to enable Google Play
					}
				});
				servicesErrorDialog.show();
				break;
		}
		// Returns false while the error dialog is shown; the caller should not proceed on this
		// result.
		return isAvailable;
	}
}
