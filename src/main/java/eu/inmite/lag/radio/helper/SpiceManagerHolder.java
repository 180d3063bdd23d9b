package eu.inmite.lag.radio.helper;

import android.content.Context;

import com.octo.android.robospice.SpiceManager;

import eu.inmite.lag.radio.io.RequestService;

/**
 * Holds a screen's SpiceManager on RequestService: started when the screen starts, stopped when
 * it stops.
 */
public class SpiceManagerHolder {

	/**
	 * Each holder has its own manager, bound to RequestService.
	 */
	private final SpiceManager spiceManager = new SpiceManager(RequestService.class);

	public void start(Context context) {
		// Must be paired with stop in the screen's lifecycle.
		spiceManager.start(context);
	}

	public void stop() {
		spiceManager.shouldStop();
	}

	public SpiceManager getSpiceManager() {
		return spiceManager;
	}
}
