package eu.inmite.lag.radio.playback;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import de.greenrobot.event.EventBus;

import eu.inmite.lag.radio.event.ChannelHolder;
import eu.inmite.lag.radio.event.FlagHolder;
import eu.inmite.lag.radio.event.PlaybackHolder;
import eu.inmite.lag.radio.event.StringPair;
import eu.inmite.lag.radio.helper.NoisyReceiverRegistrar;
import eu.inmite.lag.radio.io.ApiProvider;
import eu.inmite.lag.radio.io.model.Ad;
import eu.inmite.lag.radio.io.model.Channel;
import eu.inmite.lag.radio.prefs.RadioPrefs;
import eu.inmite.lag.radio.util.Logger;
import eu.inmite.lag.radio.util.ViewUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Plays the selected radio, with a pre-roll ad before the stream, and tells the screens about the
 * channel, the playback state and the ad through sticky events.
 */
public class PlaybackService extends Service implements PlaybackCallback, MediaEventListener {

	private final static String logTag = Logger.getClassTag(PlaybackService.class);
	private final static String ACTION_PLAY = "eu.inmite.lag.radio.action.PLAY";
	private final static String ACTION_STOP = "eu.inmite.lag.radio.action.STOP";
	private final static String ACTION_SKIP = "eu.inmite.lag.radio.action.SKIP";
	private final static String ACTION_UPDATE = "eu.inmite.lag.radio.action.UPDATE";
	/**
	 * The channel is reloaded every 30 seconds.
	 */
	private final static long CHANNEL_REFRESH_MS = 30000L;

	/**
	 * Bound to the thread that creates the service; ad answers are posted here so fields change on
	 * that thread only.
	 */
	private final Handler handler = new Handler();
	private final Runnable channelRefresher = new Runnable() {
		@Override
		public void run() {
			loadChannel();
			// Posts itself again, so the refresh runs until onDestroy clears the handler.
			handler.postDelayed(this, CHANNEL_REFRESH_MS);
		}
	};
	private PlaybackController controller;
	private NoisyReceiverRegistrar noisyReceiverRegistrar;
	/*
	 * Now-playing channel of the selected radio, null until it is loaded
	 */
	private Channel channel;
	/*
	 * True between a start and a stop
	 */
	private boolean playing;
	/*
	 * True while the pre-roll ad is the player's source
	 */
	private boolean playingAd;
	/*
	 * The stream starts as soon as the channel is loaded
	 */
	private boolean streamPending;
	/*
	 * An ad answer is used only while this still has the value it had when it was asked for
	 */
	private int adRequest;
	/*
	 * Set in onDestroy: a channel answered later is dropped
	 */
	private boolean destroyed;

	public static void startPlayback(Context context) {
		sendAction(context, ACTION_PLAY);
	}

	public static void stopPlayback(Context context) {
		sendAction(context, ACTION_STOP);
	}

	public static void skipPlayback(Context context) {
		sendAction(context, ACTION_SKIP);
	}

	public static void updateChannel(Context context) {
		sendAction(context, ACTION_UPDATE);
	}

	private static void sendAction(Context context, String action) {
		context.startService(new Intent(context, PlaybackService.class).setAction(action));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		controller = new PlaybackController(this, this, true);
		controller.setEventListener(this);
		noisyReceiverRegistrar = new NoisyReceiverRegistrar(this, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				stop();
			}
		});
		// Play buttons stay disabled until a channel with a stream URL arrives.
		EventBus.getDefault().postSticky(new FlagHolder(false));
		// The first load runs now; later ones follow every 30 seconds.
		channelRefresher.run();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each intent must carry an action, since a switch on a null String throws; other actions
		// are ignored.
		switch (intent.getAction()) {
			case ACTION_PLAY:
				start();
				break;
			case ACTION_STOP:
				stop();
				stopSelf();
				break;
			case ACTION_SKIP:
				// Skips the ad only; while the stream plays it does nothing.
				if (playingAd) {
					playStream();
				}
				break;
			case ACTION_UPDATE:
				// an ad asked for the old radio is dropped, a playing radio goes on with the new stream
				adRequest++;
				streamPending = playing;
				channel = null;
				EventBus.getDefault().postSticky(new FlagHolder(false));
				loadChannel();
				break;
		}
		// not restarted with a null intent
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// A bare Binder: a bound client gets no methods to call.
		return new Binder();
	}

	@Override
	public void onDestroy() {
		// Drops the pending refresh and any ad answer not yet handled.
		handler.removeCallbacksAndMessages(null);
		// Set before stop, so channel answers that arrive later are dropped.
		destroyed = true;
		stop();
		super.onDestroy();
	}

	private void start() {
		// A second play while playing does nothing.
		if (!playing) {
			playing = true;
			noisyReceiverRegistrar.register();
			// shown while the ad is asked for
			postState(PlaybackState.Buffering);
			loadAd();
		}
	}

	private void stop() {
		// An ad answer still on its way no longer matches and cannot start playback after the
		// stop.
		adRequest++;
		playing = false;
		streamPending = false;
		endAd();
		noisyReceiverRegistrar.unregister();
		controller.stop();
		controller.release();
		// the controller reports nothing when it was stopped already, e.g. while the ad was asked for
		postState(PlaybackState.Stopped);
	}

	/**
	 * Asks for a pre-roll ad off the main thread and plays it, or the stream when there is none.
	 */
	private void loadAd() {
		// Only the latest request counts; stop or a radio change raises adRequest and drops this
		// answer.
		final int request = ++adRequest;
		// Read at request time, on the service's thread.
		final String radioCode = RadioPrefs.getSelectedRadio();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Ad ad = null;
				try {
					ad = ApiProvider.getApiService().getAd(radioCode);
				} catch (RetrofitError e) {
					Logger.logDebug(logTag, "No pre-roll ad: " + e.getMessage());
				}
				final Ad result = ad;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (request == adRequest) {
							onAdLoaded(result);
						}
					}
				});
			}
		}).start();
	}

	private void onAdLoaded(Ad ad) {
		// An ad without audio counts as none.
		if (ad != null && ad.audioUrl != null) {
			playingAd = true;
			// Posted before playback, so the ad's image shows while its audio plays.
			EventBus.getDefault().postSticky(new StringPair(ad.imageUrl, ad.linkUrl));
			controller.play(ad.audioUrl);
		} else {
			playStream();
		}
	}

	/**
	 * Ends the ad, if one plays, and plays the channel's stream, or waits for the channel.
	 */
	private void playStream() {
		endAd();
		// With no channel yet, the stream starts when loadChannel's answer arrives.
		streamPending = channel == null;
		if (!streamPending) {
			controller.play(channel.streamUrl);
		}
	}

	private void endAd() {
		if (playingAd) {
			playingAd = false;
			// Removed, so a screen that registers later does not see an ended ad.
			EventBus.getDefault().removeStickyEvent(StringPair.class);
			// shows the channel again
			if (channel != null) {
				EventBus.getDefault().postSticky(new ChannelHolder(channel));
			}
		}
	}

	private void loadChannel() {
		final String radioCode = RadioPrefs.getSelectedRadio();
		// Covers are asked for at the screen's width.
		ApiProvider.getApiService().getChannel(radioCode, ViewUtils.getScreenWidth(), new Callback<Channel>() {
			@Override
			public void success(Channel result, Response response) {
				// answers for a radio no longer selected and unchanged channels are dropped
				if (!destroyed && radioCode.equals(RadioPrefs.getSelectedRadio()) && !result.equals(channel)) {
					channel = result;
					EventBus.getDefault().postSticky(new ChannelHolder(channel));
					// Play buttons are enabled only for a channel with a stream URL.
					EventBus.getDefault().postSticky(new FlagHolder(channel.streamUrl != null));
					if (streamPending) {
						playStream();
					}
				}
			}

			@Override
			public void failure(RetrofitError error) {
				// The channel is left as it was; the next try follows within 30 seconds.
				Logger.logWarning(logTag, "Channel not loaded: " + error.getMessage());
			}
		});
	}

	private void postState(PlaybackState state) {
		// Sticky: replaces the last PlaybackHolder for screens that register later.
		EventBus.getDefault().postSticky(new PlaybackHolder(state));
	}

	// Implemented methods of PlaybackCallback interface

	@Override
	public void onPlaybackStateChanged(PlaybackState state) {
		// while the ad plays, its playing and paused states are reported as the ad's
		if (playingAd && state == PlaybackState.Playing) {
			state = PlaybackState.PlayingAd;
		} else if (playingAd && state == PlaybackState.Paused) {
			state = PlaybackState.PausedAd;
		}
		postState(state);
	}

	@Override
	public void onPlaybackCompleted() {
		// Posts Stopped and releases the controller; the service itself keeps running.
		stop();
	}

	// Implemented methods of MediaEventListener interface

	@Override
	public void onPrepared(MediaPlayer player) {
		controller.onPrepared(player);
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// the ad's end starts the stream, the stream's end goes to the controller, which restarts it
		if (playingAd) {
			playStream();
		} else {
			controller.onCompletion(player);
		}
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		// false makes the player go on to onCompletion, so a failed ad gives way to the stream
		return controller.onError(player, what, extra);
	}
}
