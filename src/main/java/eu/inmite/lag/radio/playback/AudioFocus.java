package eu.inmite.lag.radio.playback;

/**
 * Indicates the audio focus state of our player.
 */
enum AudioFocus {
	/**
	 * Focus states tracked by the playback controller.
	 */
	NoFocusNoDuck,    // we don't have focus, and can't duck
	NoFocusCanDuck,   // we don't have focus, but can duck (play at a low volume)
	Focused           // we have full audio focus
}
