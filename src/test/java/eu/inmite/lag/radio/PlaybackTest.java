/*
 * Robolectric tests of the playback service and PlaybackController, covering states, the preroll
 * ad, alarm and sleep broadcasts, audio focus, completion and errors. Each test sets the selected
 * radio and then creates a Host; the service posts sticky ChannelHolder, FlagHolder and
 * PlaybackHolder events on the default EventBus. Tests read those events, poll them with
 * host.waitFor, or advance the main looper's clock with idle so that timed media complete. The
 * MediaPlayer is reached by reflection through the service's "controller" field, and its
 * Robolectric shadow is used to check whether it plays, its data source and its volume.
 */
package eu.inmite.lag.radio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.event.ChannelHolder;
import eu.inmite.lag.radio.event.FlagHolder;
import eu.inmite.lag.radio.event.PlaybackHolder;
import eu.inmite.lag.radio.event.StringPair;
import eu.inmite.lag.radio.playback.PlaybackController;
import eu.inmite.lag.radio.playback.PlaybackService;
import eu.inmite.lag.radio.playback.PlaybackState;
import eu.inmite.lag.radio.prefs.RadioPrefs;
import eu.inmite.lag.radio.receiver.AlarmReceiver;
import eu.inmite.lag.radio.receiver.SleepReceiver;
import eu.inmite.lag.radio.ui.activity.MainActivity;
import eu.inmite.lag.radio.ui.widget.CircleStateButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

	/** Records the playback states the service posts. */
	public static class States {
		public final List<PlaybackState> seen = new ArrayList<>();

		public void onEvent(PlaybackHolder holder) {
			seen.add(holder.playback);
		}
	}

	private Host host;

	/** Selects the radio before the Host creates the service. */
	private void start(String radio) {
		// Must come before new Host(), so the service reads this radio when it starts.
		RadioPrefs.setSelectedRadio(radio);
		host = new Host();
	}

	@After
	public void close() {
		host.close();
	}

	private static <T> T sticky(Class<T> type) {
		return EventBus.getDefault().getStickyEvent(type);
	}

	private static PlaybackState state() {
		PlaybackHolder holder = sticky(PlaybackHolder.class);
		// Null until the service has posted a playback state.
		return holder == null ? null : holder.playback;
	}

	private void waitState(PlaybackState expected) {
		host.waitFor(expected.name(), () -> state() == expected);
	}

	private MediaPlayer player() {
		// Reads the private field by name. A null player means the controller has released it.
		return ((PlaybackController) ReflectionHelpers.getField(host.playback, "controller")).getMediaPlayer();
	}

	private boolean plays(String path) {
		// True only when a player exists, is playing, and its data source is exactly the server
		// URL followed by this path.
		return player() != null && player().isPlaying()
				&& shadowOf(player()).getDataSource().equals(DataSource.toDataSource(Host.server.url() + path));
	}

	private static void idle(long ms) {
		// Advances the paused main looper's clock by ms and runs every task that falls due.
		// idle(0) runs only the tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Returns the states of the large play button and the collapsed bar's button, in that order.
	 * Across these tests they read 0 when stopped, 1 while playing and 2 during an ad.
	 */
	private static int[] buttons(View screen) {
		return new int[] {((CircleStateButton) screen.findViewById(R.id.play)).getState(),
				((CircleStateButton) screen.findViewById(R.id.panel_play_button)).getState()};
	}

	@Test
	public void servicePostsChannelAndFlag() {
		start("europa2sk");
		// no stream is known before the channel (which may come while the host sets the service up)
		assertEquals(sticky(ChannelHolder.class) != null, sticky(FlagHolder.class).flag);
		host.waitFor("channel", () -> sticky(ChannelHolder.class) != null);
		ChannelHolder channel = sticky(ChannelHolder.class);
		assertEquals("europa2sk", channel.channel.radioCode);
		assertEquals(Host.server.url() + "/stream/europa2sk.mp3", channel.channel.streamUrl);
		assertNotNull(channel.channel.title);
		assertTrue(sticky(FlagHolder.class).flag);
	}

	@Test
	public void playAndStopFromEitherButton() {
		start("okey");
		States states = new States();
		EventBus.getDefault().register(states);
		// Both play buttons sit inside the player fragment's view.
		View screen = host.launch(MainActivity.class).get().findViewById(R.id.player_fragment);
		host.waitFor("buttons enabled", () -> screen.findViewById(R.id.play).isEnabled()
				&& screen.findViewById(R.id.panel_play_button).isEnabled());
		assertArrayEquals(new int[] {0, 0}, buttons(screen));
		// Each row lists the id that starts playback and then the id that stops it, so each button
		// is tested in both roles.
		int[][] playStop = {{R.id.play, R.id.panel_play_button}, {R.id.panel_play_button, R.id.play}};
		for (int[] ids : playStop) {
			states.seen.clear();
			screen.findViewById(ids[0]).performClick();
			waitState(PlaybackState.Playing);
			// The first state posted after the click is Buffering, before Playing.
			assertEquals(PlaybackState.Buffering, states.seen.get(0));
			assertTrue(plays("/stream/okey.mp3"));
			assertArrayEquals(new int[] {1, 1}, buttons(screen));
			screen.findViewById(ids[1]).performClick();
			waitState(PlaybackState.Stopped);
			// Stopping releases the player, not just pauses it.
			assertNull(player());
			assertArrayEquals(new int[] {0, 0}, buttons(screen));
		}
	}

	@Test
	public void prerollAdThenStream() {
		start("europa2sk");
		MainActivity activity = host.launch(MainActivity.class).get();
		View screen = activity.findViewById(R.id.player_fragment);
		TextView title = screen.findViewById(R.id.song_title);
		host.waitFor("channel shown", () -> title.length() > 0 && screen.findViewById(R.id.play).isEnabled());
		String song = title.getText().toString();
		screen.findViewById(R.id.play).performClick();
		// For europa2sk, play starts the preroll ad before the stream.
		waitState(PlaybackState.PlayingAd);
		assertTrue(plays("/ads/europa2sk-preroll.mp3"));
		// first is the ad image's URL and second is the link it opens.
		StringPair ad = sticky(StringPair.class);
		assertEquals(Host.server.url() + "/ads/europa2sk-preroll.png", ad.first);
		assertEquals(Host.server.url() + "/ads/europa2sk-offer", ad.second);
		host.waitFor("ad shown", () -> title.getText().toString().equals(activity.getString(R.string.ad)));
		assertTrue(Host.showsServed(screen.findViewById(R.id.cover), "europa2sk-preroll.png"));
		assertArrayEquals(new int[] {2, 2}, buttons(screen));
		assertFalse(screen.findViewById(R.id.like).isEnabled());
		assertFalse(screen.findViewById(R.id.dislike).isEnabled());
		// Tapping the cover during the ad opens the ad's link as an ACTION_VIEW intent.
		screen.findViewById(R.id.cover).performClick();
		idle(0); // ButterKnife takes no second click before the next frame
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(ad.second, link.getDataString());
		// skip: the stream at once, not at the ad's end
		screen.findViewById(R.id.panel_play_button).performClick();
		// Pumping is enough here; the skip needs no wait for a timed end.
		host.pump();
		assertEquals(PlaybackState.Playing, state());
		// Leaving the ad clears the sticky StringPair.
		assertNull(sticky(StringPair.class));
		assertTrue(plays("/stream/europa2sk.mp3"));
		host.waitFor("channel shown again", () -> title.getText().toString().equals(song));
		assertTrue(screen.findViewById(R.id.like).isEnabled());
		assertArrayEquals(new int[] {1, 1}, buttons(screen));
		// the ad's end starts the stream
		screen.findViewById(R.id.play).performClick();
		waitState(PlaybackState.Stopped);
		screen.findViewById(R.id.play).performClick();
		waitState(PlaybackState.PlayingAd);
		// Lets 5.1 seconds of clock pass so the ad's media reaches its end and the completion
		// starts the stream.
		idle(5100);
		waitState(PlaybackState.Playing);
		assertNull(sticky(StringPair.class));
		assertTrue(plays("/stream/europa2sk.mp3"));
	}

	@Test
	public void alarmStartsSleepStopsUnderWakeLock() {
		start("okey");
		// The alarm can only play once the stream is known, as shown by the flag.
		host.waitFor("stream known", () -> sticky(FlagHolder.class).flag);
		host.app.sendBroadcast(new Intent(host.app, AlarmReceiver.class));
		// Delivers the broadcast to the receiver.
		idle(0);
		assertWakeLockUsed();
		waitState(PlaybackState.Playing);
		assertTrue(plays("/stream/okey.mp3"));
		host.app.sendBroadcast(new Intent(host.app, SleepReceiver.class));
		idle(0);
		assertWakeLockUsed();
		waitState(PlaybackState.Stopped);
		assertNull(player());
	}

	/**
	 * The latest wake lock must have been acquired exactly once and released again once the work
	 * was handed off.
	 */
	private static void assertWakeLockUsed() {
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertNotNull(lock);
		assertEquals(1, shadowOf(lock).getTimesHeld());
		assertFalse(lock.isHeld());
	}

	@Test
	public void noisyStopsFocusPausesDucksResumes() {
		start("okey");
		PlaybackService.startPlayback(host.app);
		waitState(PlaybackState.Playing);
		ShadowAudioManager audio = shadowOf((AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE));
		// The listener passed with the last focus request is called directly to simulate focus
		// changes.
		AudioManager.OnAudioFocusChangeListener focus = audio.getLastAudioFocusRequest().listener;
		// A transient loss pauses but keeps the player, so a later gain resumes it.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertEquals(PlaybackState.Paused, state());
		assertFalse(player().isPlaying());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertEquals(PlaybackState.Playing, state());
		assertTrue(plays("/stream/okey.mp3"));
		// Ducking lowers the volume to 0.1 while playback continues; a gain restores it to 1.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		assertEquals(0.1f, shadowOf(player()).getLeftVolume(), 0.001f);
		assertTrue(player().isPlaying());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertEquals(1f, shadowOf(player()).getLeftVolume(), 0.001f);
		// A becoming-noisy broadcast stops playback and releases the player.
		host.app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
		idle(0);
		assertEquals(PlaybackState.Stopped, state());
		assertNull(player());
	}

	@Test
	public void completionRestartsWhenConnectedElseStops() {
		start("okey");
		// Gives the stream a 2000 ms length so its completion can be triggered.
		Host.addMedia("/stream/okey.mp3", 2000);
		States states = new States();
		EventBus.getDefault().register(states);
		PlaybackService.startPlayback(host.app);
		waitState(PlaybackState.Playing);
		states.seen.clear();
		// 2100 ms passes the 2000 ms end. With a network, the service restarts the stream, posting
		// Buffering again before Playing.
		idle(2100);
		host.pump();
		assertEquals(PlaybackState.Playing, state());
		assertTrue(states.seen.contains(PlaybackState.Buffering));
		assertTrue(plays("/stream/okey.mp3"));
		// an error restarts a stream that played; one that then fails before it plays is not restarted
		Host.addMedia("/stream/okey.mp3", 2000, -1);
		shadowOf(player()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
		// The first error after the stream has played restarts it, so the state goes back to
		// Buffering.
		assertEquals(PlaybackState.Buffering, state());
		shadowOf(player()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
		// The second error comes before the restarted stream plays, so playback stops for good.
		assertEquals(PlaybackState.Stopped, state());
		assertNull(player());
		Host.addMedia("/stream/okey.mp3", 2000);
		PlaybackService.startPlayback(host.app);
		waitState(PlaybackState.Playing);
		// Without an active network, completion stops playback instead of restarting it.
		shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		idle(2100);
		assertEquals(PlaybackState.Stopped, state());
		assertNull(player());
	}

	@Test
	public void stationChangeWhilePlayingPlaysNewStream() {
		start("okey");
		PlaybackService.startPlayback(host.app);
		waitState(PlaybackState.Playing);
		RadioPrefs.setSelectedRadio("europa2sk");
		// Changing the prefs and then calling updateChannel while playing switches to the new
		// stream and stays in Playing.
		PlaybackService.updateChannel(host.app);
		host.waitFor("new stream", () -> plays("/stream/europa2sk.mp3"));
		assertEquals("europa2sk", sticky(ChannelHolder.class).channel.radioCode);
		assertEquals(PlaybackState.Playing, state());
	}

	@Test
	public void finiteMediaRemainingSecondsAndNoRestart() {
		start("okey");
		Host.addMedia("/podcast/item.mp3", 12900);
		// A standalone controller outside the service, so the test owns it and releases it at the
		// end.
		PlaybackController controller = new PlaybackController(host.app, null, false);
		controller.play(Host.server.url() + "/podcast/item.mp3");
		idle(2000);
		assertEquals(PlaybackState.Playing, controller.getPlaybackState());
		// The media is 12900 ms long and 2000 ms have played, leaving 10900 ms; this is reported
		// as 10 whole seconds.
		assertEquals(10, controller.getRemainingSeconds());
		// The clock reaches 13000 ms, past the 12900 ms end, and finite media stops instead of
		// being restarted.
		idle(11000);
		assertEquals(PlaybackState.Stopped, controller.getPlaybackState());
		controller.release();
	}
}
