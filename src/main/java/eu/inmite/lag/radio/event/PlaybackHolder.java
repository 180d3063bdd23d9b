/*
 * Posted as a sticky event by PlaybackService; its final field fixes the state when the event is
 * built.
 */
package eu.inmite.lag.radio.event;

import eu.inmite.lag.radio.playback.PlaybackState;

/**
 * Event carrying the playback state.
 */
public class PlaybackHolder {

	public final PlaybackState playback;

	public PlaybackHolder(PlaybackState playback) {
		this.playback = playback;
	}
}
