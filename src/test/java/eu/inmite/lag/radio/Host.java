package eu.inmite.lag.radio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.os.Looper;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;

import de.greenrobot.event.EventBus;

import eu.inmite.lag.radio.io.RequestService;
import eu.inmite.lag.radio.playback.PlaybackService;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import radioapi.RadioApiServer;

/**
 * The host's part of a run in Robolectric: the radio API server stand-in that the app is pointed at,
 * the services' binders, the media sources of Robolectric's MediaPlayer and the Play services package.
 * Robolectric records started services without running them: pump() hands them to the playback service.
 * A test ends what it started with close(), so that none of its work reaches the next test.
 */
public final class Host {

	/** One server a run: ApiProvider keeps the endpoint it first read. */
	public static final RadioApiServer server;

	static {
		try {
			// Port 0 lets the system pick a free port; the URL is read back from the server.
			server = RadioApiServer.start(0);
		} catch (IOException e) {
			// Fails the class load, so every test that uses Host fails at once.
			throw new ExceptionInInitializerError(e);
		}
		// Set in the static block, before any Host exists or the app reads the endpoint.
		System.setProperty("radio.api.url", server.url());
	}

	public final Application app = RuntimeEnvironment.getApplication();
	public final PlaybackService playback;
	private final RequestService requests;
	private final List<ActivityController<?>> activities = new ArrayList<>();

	public Host() {
		// A new EventBus a run, so no sticky event or subscriber of an earlier test is left.
		ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
		// ButterKnife takes clicks again on the next frame, which an earlier test may not have reached.
		ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
		// Each binder is registered for its service intent, so the app's bindService gets the same
		// instance the test holds.
		requests = Robolectric.setupService(RequestService.class);
		bind(RequestService.class, requests.onBind(new Intent()));
		playback = Robolectric.setupService(PlaybackService.class);
		bind(PlaybackService.class, playback.onBind(new Intent()));
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(app.getPackageManager()).installPackage(playServices);
		// Durations in ms: the streams run an hour, the preroll 5 s. MediaPlayer knows only URLs
		// registered this way.
		addMedia("/stream/europa2sk.mp3", 3600000);
		addMedia("/stream/okey.mp3", 3600000);
		addMedia("/ads/europa2sk-preroll.mp3", 5000);
	}

	/** Launches the activity as the system does: created, started and resumed. */
	public <T extends Activity> ActivityController<T> launch(Class<T> type) {
		ActivityController<T> activity = Robolectric.buildActivity(type).setup();
		activities.add(activity);
		return activity;
	}

	/**
	 * Destroys the launched activities (their requests' listeners and event subscriptions end, their
	 * views leave the window) and the services, then runs what they posted to the main thread.
	 */
	public void close() {
		for (ActivityController<?> activity : activities) {
			// Activities go first, so their service connections and subscriptions end before the
			// services are destroyed.
			activity.close();
		}
		playback.onDestroy();
		requests.onDestroy();
		// Runs what the destroys posted, so none of it runs during the next test.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void bind(Class<?> service, IBinder binder) {
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(app, service), new ComponentName(app, service), binder);
	}

	public static void addMedia(String path, int durationMs) {
		addMedia(path, durationMs, 0);
	}

	/** A preparation delay of -1: the media never gets prepared. */
	public static void addMedia(String path, int durationMs, int preparationDelayMs) {
		// The key is the full URL, so it must match what the app passes to the player exactly.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + path), new MediaInfo(durationMs, preparationDelayMs));
	}

	/** Whether the view shows the bitmap the server stand-in serves from the named file. */
	public static boolean showsServed(ImageView view, String file) {
		// The instanceof check turns a null or non-bitmap drawable into false before the pixel
		// comparison.
		return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap()
				.sameAs(BitmapFactory.decodeStream(RadioApiServer.class.getResourceAsStream(file)));
	}

	/**
	 * Starts the playback service's started intents and lets 20 ms pass on the clock, running what is
	 * posted to the main thread by then (Picasso's dispatcher waits on that clock too).
	 */
	public void pump() {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			// Robolectric lists bound services here too: their intents carry no action.
			if (PlaybackService.class.getName().equals(intent.getComponent().getClassName()) && intent.getAction() != null) {
				playback.onStartCommand(intent, 0, 0);
			}
		}
		// Only Robolectric's clock moves here; no real time passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** Pumps until the condition holds; fails after ten seconds. */
	public void waitFor(String what, BooleanSupplier condition) {
		// The timeout is wall-clock time, because the looper's clock advances only through pump.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			pump();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				// Real time for threads outside the looper, such as the server and network work,
				// to make progress.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
