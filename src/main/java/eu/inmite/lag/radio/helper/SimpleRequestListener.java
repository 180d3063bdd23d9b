package eu.inmite.lag.radio.helper;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import eu.inmite.lag.radio.util.Logger;

/**
 * Request listener for callers that only act on success; a failure is only logged.
 */
public abstract class SimpleRequestListener<T> implements RequestListener<T> {

	private static final String TAG = Logger.getClassTag(SimpleRequestListener.class);

	@Override
	public void onRequestFailure(SpiceException e) {
		Logger.logError(TAG, "Request failed: " + e.getMessage());
	}
}
