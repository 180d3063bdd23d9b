package eu.inmite.lag.radio.helper;

import eu.inmite.lag.radio.util.Logger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback for calls whose answer nobody waits for; a failure is only logged.
 */
public class RetrofitCallback<T> implements Callback<T> {

	private static final String TAG = Logger.getClassTag(RetrofitCallback.class);

	@Override
	public void success(T result, Response response) {
	}

	@Override
	public void failure(RetrofitError error) {
		// The caller never hears of the failure.
		Logger.logError(TAG, "Request failed: " + error.getMessage());
	}
}
