package eu.inmite.lag.radio.playback;

/**
 * Receives audio focus changes.
 */
public interface AudioFocusListener {

	public void onFocusGained();

	/**
	 * canDuck is true only for a transient loss that allows ducking.
	 */
	public void onFocusLost(boolean canDuck);
}
