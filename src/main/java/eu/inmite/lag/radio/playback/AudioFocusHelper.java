package eu.inmite.lag.radio.playback;

import android.content.Context;
import android.media.AudioManager;

/**
 * Requests and abandons music audio focus and hands focus changes to the listener.
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

	private final AudioManager audioManager;
	private final AudioFocusListener listener;

	public AudioFocusHelper(Context context, AudioFocusListener listener) {
		this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		this.listener = listener;
	}

	/**
	 * @return true when AudioManager granted the focus
	 */
	public boolean requestFocus() {
		// Asks for lasting focus on the music stream.
		return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
				== AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
	}

	/**
	 * @return true when AudioManager took the focus back
	 */
	public boolean abandonFocus() {
		// Focus changes stop reaching this listener once focus is abandoned.
		return audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		// Other changes, such as a transient gain, are ignored.
		switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				listener.onFocusGained();
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
			// A transient loss is told like a full loss, without ducking.
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				listener.onFocusLost(false);
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				listener.onFocusLost(true);
				break;
		}
	}
}
