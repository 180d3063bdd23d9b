/*
 * Receives a MediaPlayer's prepared, completion and error events; onError reports whether the
 * error was handled.
 */
package eu.inmite.lag.radio.playback;

import android.media.MediaPlayer;

public interface MediaEventListener {

	public void onPrepared(MediaPlayer player);

	public void onCompletion(MediaPlayer player);

	public boolean onError(MediaPlayer player, int what, int extra);
}
