package eu.inmite.lag.radio.playback;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import eu.inmite.lag.radio.util.Logger;
import eu.inmite.lag.radio.util.NetworkUtils;

/**
 * Player object owning MediaPlayer with restarting support and audio focus handling.
 */
public class PlaybackController implements
		MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener,
		AudioFocusListener, PlaybackControls, MediaEventListener {

	private final static String logTag = Logger.getClassTag(PlaybackController.class);
	private final Context context;
	private final boolean restartOnCompletion;
	/**
	 * Defaults to this controller itself, so player events reach its own onPrepared, onCompletion
	 * and onError unless another listener is set.
	 */
	MediaEventListener eventListener;
	/*
     * Callback notified about playback state changes and completion
     */
	private PlaybackCallback callback;
	/*
     * WifiLock held while streaming
     */
	private WifiManager.WifiLock wifiLock;
	/*
     * MediaPlayer object used for controlling playback
     */
	private MediaPlayer mediaPlayer;
	/*
     * Audio focus state will serve us to know we have audio focus and can be playing stuff
     */
	private AudioFocus audioFocus = AudioFocus.NoFocusNoDuck;
	/**
	 * Kept so onCompletion can restart the same stream.
	 */
	private String mediaUrl;
	private AudioFocusHelper audioFocusHelper;
	/**
	 * MediaPlayer has many states, but we don't need such a small info
	 * Application is usually interested in two or three states
	 */
	private PlaybackState playbackState = PlaybackState.Stopped;

	public PlaybackController(Context context, PlaybackCallback callback, boolean restartOnCompletion) {
		this.context = context;
		this.callback = callback;
		this.restartOnCompletion = restartOnCompletion;
		wifiLock = ((WifiManager) this.context.getSystemService(Context.WIFI_SERVICE))
				.createWifiLock(WifiManager.WIFI_MODE_FULL, "playbackWifiLock");
		audioFocusHelper = new AudioFocusHelper(this.context, this);
		// Routes the player's events through this controller until a different listener is set.
		setEventListener(this);
	}

	/**
	 * Save mediaPlayer events for combining them with service
	 */
	public void setEventListener(MediaEventListener eventListener) {
		this.eventListener = eventListener;
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	/**
	 * Builds the player once and reuses it; each callback goes through eventListener, so a
	 * listener set later still receives events.
	 */
	private void createMediaPlayer() {
		if (null == mediaPlayer) {
			mediaPlayer = new MediaPlayer();
			// Keeps the CPU awake during playback.
			mediaPlayer.setWakeMode(context.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer player) {
					if (eventListener != null) {
						eventListener.onPrepared(player);
					}
				}
			});
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					if (eventListener != null) {
						eventListener.onCompletion(player);
					}
				}
			});
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer player, int what, int extra) {
					// With no listener this returns false, which makes MediaPlayer go on to call
					// onCompletion.
					return eventListener != null && eventListener.onError(player, what, extra);
				}
			});
		}
	}

	/**
	 * Starts playback of the given stream url.
	 */
	@Override
	public void play(String url) {
		mediaUrl = url;

		createMediaPlayer();

		// keep WiFi on while streaming
		if (!wifiLock.isHeld()) {
			Logger.logVerbose(logTag, "Acquiring the WiFi lock!");
			wifiLock.acquire();
		}

		try {
			// Needed before setDataSource because the player may already hold a source from an
			// earlier play call.
			mediaPlayer.reset(); // You can't change the data source without first calling reset()!
			// set the audio stream type to music
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(mediaUrl);

			// MediaPlayer will notify as when it's prepared for playing
			mediaPlayer.prepareAsync();
			Logger.logDebug(logTag, "MediaPlayer is preparing...");
			// Set only after prepareAsync returns; if any step throws, the state stays as it was
			// and the WiFi lock stays held.
			setPlaybackState(PlaybackState.Buffering);

		} catch (Exception e) {
			Logger.logError(logTag, "MediaPlayer throw exception: " + e.getMessage());
		}
	}

	/**
	 * Stops the playback
	 */
	@Override
	public void stop() {
		// this will stop the playback
		if (null != mediaPlayer) {
			// reset keeps the player object for reuse; the WiFi lock is not released here, only in
			// release.
			mediaPlayer.reset();
		}
		setPlaybackState(PlaybackState.Stopped);
	}

	/**
	 * Stops the playback and releases the resources.
	 */
	@Override
	public void release() {
		// release resources and give audio focus back
		releaseResources();
		// Runs after releaseResources, so the player is already null by the time focus is given
		// back.
		abandonAudioFocus();
	}

	/**
	 * @return Playback state in which MediaPlayer is currently
	 */
	@Override
	public PlaybackState getPlaybackState() {
		return playbackState;
	}

	@Override
	public void onDestroy() {
		// nothing to see here folks..
	}

	// Implemented methods of MediaPlayer.OnPreparedListener interface

	/**
	 * Called when media player is done preparing.
	 */
	@Override
	public void onPrepared(MediaPlayer player) {
		// The media player is done preparing. That means we can start playing
		setPlaybackState(PlaybackState.Playing);

		// starting of the playback requires application to have audio focus
		requestAudioFocus();

		// start the playback of the mediaPlayer source
		mediaPlayer.start();
	}

	// Implemented methods of MediaPlayer.OnCompletionListener interface

	/**
	 * Called when media player is done playing current song.
	 */
	@Override
	public void onCompletion(MediaPlayer player) {
		// The media player finished playing current song. A stream that failed while still
		// Buffering never got prepared, and is not restarted, so it is not retried without end.
		if (restartOnCompletion && playbackState != PlaybackState.Buffering && NetworkUtils.isConnected(context)) {
			// auto restart when play is done
			play(mediaUrl);
			// A restart passes through Buffering, so callback.onPlaybackCompleted is not called in
			// this branch.
			Logger.logVerbose(logTag, "MediaPlayer onCompletion called, restarting....");
		} else {
			setPlaybackState(PlaybackState.Stopped);

			// notify the callback that playback was completed
			if (callback != null) {
				callback.onPlaybackCompleted();
			}
		}
	}

	// Implemented methods of MediaPlayer.OnErrorListener interface

	/**
	 * Called when media player encounters an error.
	 */
	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		// Returning false lets MediaPlayer call onCompletion next, which may restart the stream if it
		// got past Buffering.
		Logger.logError(logTag, "Media player error: what=" + what + ", extra=" + extra);
		// return true if we handled the error
		// return false to tell MediaPlayer to tell the user OnCompletionListener.onCompletion() and forget about it
		return false;
	}

	// Implemented methods of AudioFocusListener interface

	/**
	 * Called when audio focus is gained.
	 */
	@Override
	public void onFocusGained() {
		setAudioFocus(AudioFocus.Focused);

		// restart media player with new focus settings
		if (playbackState == PlaybackState.Playing || playbackState == PlaybackState.Paused) {
			// Only Playing or Paused are resumed; a Buffering player starts on its own from
			// onPrepared.
			applyAudioFocus();
		}
	}

	/**
	 * Called when audio focus is lost, with or without the permission to duck.
	 */
	@Override
	public void onFocusLost(boolean canDuck) {
		setAudioFocus(canDuck ? AudioFocus.NoFocusCanDuck : AudioFocus.NoFocusNoDuck);
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			// Focus changes while not playing only update audioFocus and are applied later.
			applyAudioFocus();
		}
	}

	/**
	 * Requests audio focus unless we already have it.
	 */
	void requestAudioFocus() {
		// Playback starts even if the request is denied; audioFocus then keeps its previous value.
		if (audioFocus != AudioFocus.Focused && audioFocusHelper != null && audioFocusHelper.requestFocus()) {
			setAudioFocus(AudioFocus.Focused);
		}
	}

	/**
	 * Gives audio focus back if we have it.
	 */
	void abandonAudioFocus() {
		if (audioFocus == AudioFocus.Focused && audioFocusHelper != null && audioFocusHelper.abandonFocus()) {
			setAudioFocus(AudioFocus.NoFocusNoDuck);
		}
	}

	/**
	 * After this the player is null, and the next play call creates a new one.
	 */
	private void releaseResources() {

		// release the mediaPlayer
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (wifiLock.isHeld()) {
			Logger.logVerbose(logTag, "Releasing the WiFi lock");
			wifiLock.release();
		}
	}

	private void applyAudioFocus() {
		if (mediaPlayer == null) {
			Logger.logError(logTag, "Trying to config media player which is null! This is ok when destroying service.");
		} else if (audioFocus == AudioFocus.NoFocusNoDuck) {
			// if we don't have audio focus and can't duck, we have to pause, even if state is Playing
			if (mediaPlayer.isPlaying()) {
				// The state is changed before pause so a later focus gain sees Paused and resumes
				// playback.
				setPlaybackState(PlaybackState.Paused);
				mediaPlayer.pause();
			}
		} else {  // we have audio focus:
			// we are allowed to duck (lower volume)
			if (audioFocus == AudioFocus.NoFocusCanDuck) {
				// Ducked playback runs at 10% volume, for example 1.0 becomes 0.1 on both
				// channels.
				mediaPlayer.setVolume(0.1f, 0.1f);
			} else { // we have full audio focus
				mediaPlayer.setVolume(1.0f, 1.0f); // we can be loud again
			}

			// If we were playing when we lost focus, we need to resume playing.
			// otherwise we were paused and we have to resume from pause on
			if (!mediaPlayer.isPlaying()) {
				setPlaybackState(PlaybackState.Playing);
				mediaPlayer.start();
			}
		}
	}

	public int getRemainingSeconds() {
		// A duration of -1 (such as a live stream) reports 0 seconds.
		if (mediaPlayer == null || mediaPlayer.getDuration() == -1) {
			return 0;
		}
		// Integer division truncates: 125900 ms minus 5000 ms gives 120 seconds.
		return (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()) / 1000;
	}

	public int getPositionSeconds() {
		if (mediaPlayer == null || mediaPlayer.getDuration() == -1) {
			return 0;
		}
		return mediaPlayer.getCurrentPosition() / 1000;
	}

	/**
	 * Warn clients about our Playback state change.
	 *
	 * @param playbackState new playback state
	 */
	protected void setPlaybackState(PlaybackState playbackState) {
		// Repeated states are ignored, so the callback fires only on a real change.
		if (this.playbackState != playbackState) {
			this.playbackState = playbackState;

			if (callback != null) {
				callback.onPlaybackStateChanged(this.playbackState);
			}

			Logger.logVerbose(logTag, "State: " + playbackState);
		}
	}

	/**
	 * Sets the audioFocus property and logs it
	 *
	 * @param audioFocus New application audio focus state
	 */
	private void setAudioFocus(AudioFocus audioFocus) {
		this.audioFocus = audioFocus;
		Logger.logVerbose(logTag, "AudioFocus: " + audioFocus);
	}

	public PlaybackCallback getCallback() {
		return callback;
	}

	public void setCallback(PlaybackCallback callback) {
		this.callback = callback;
	}
}
