package eu.inmite.lag.radio.helper;

/**
 * Told when an image load has ended, loaded or failed.
 */
public interface ImageLoadedListener {

	/**
	 * Called once per load, whether it loaded or failed.
	 */
	void onComplete();
}
