/*
 * Commands a player accepts: play a URL, stop, release, report state, destroy.
 */
package eu.inmite.lag.radio.playback;

public interface PlaybackControls {

	public void play(String url);

	public void stop();

	public void release();

	public PlaybackState getPlaybackState();

	public void onDestroy();
}
