/*
 * Tells a client when the playback state changes and when playback finishes.
 */
package eu.inmite.lag.radio.playback;

public interface PlaybackCallback {

	public void onPlaybackStateChanged(PlaybackState state);

	public void onPlaybackCompleted();
}
