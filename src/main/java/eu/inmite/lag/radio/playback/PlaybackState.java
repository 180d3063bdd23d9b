package eu.inmite.lag.radio.playback;

/**
 * Indicates the state of our player.
 */
public enum PlaybackState {
	/**
	 * Player states reported to clients and callbacks.
	 */
	Stopped, Paused, Buffering, Playing, PlayingAd, PausedAd
}
