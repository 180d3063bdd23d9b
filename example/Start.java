/*
 * Drives the app's main screen under Robolectric with native graphics and reports what it shows.
 * The single test builds MainActivity and waits through Host until the station spinner, song title
 * and playlist are filled and the archive images have replaced their placeholders. It then lets
 * the main looper run on, reads the views (stations with the selected one starred, now-playing
 * fields, tab titles, playlist rows) and draws the decor view into a PNG. The helpers playlist,
 * imagesShown and text only read views and hold no state.
 */
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import eu.inmite.lag.radio.Host;
import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.io.model.RadioList;
import eu.inmite.lag.radio.io.model.Track;
import eu.inmite.lag.radio.ui.activity.MainActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host: the radio API server stand-in up, RadioApp created, MainActivity
 * launched and resumed; prints what the main screen shows and saves it as target/main-screen.png.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Host host = new Host();
		System.out.println("Radio API server stand-in at " + Host.server.url());
		// setup() takes the activity through create, start, resume and visible, so the decor view
		// read below is attached and laid out.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View screen = activity.getWindow().getDecorView();
		Spinner stations = screen.findViewById(R.id.actionbar_spinner);
		TextView song = screen.findViewById(R.id.song_title);
		// More than one station means the server's list has replaced the single station of
		// RadioList.getDefault; playlist(screen) is tested for null first because the pager may
		// not yet hold its second page.
		host.waitFor("the main screen to fill", () -> stations.getCount() > 1 && song.length() > 0
				&& playlist(screen) != null && playlist(screen).getCount() > 0);
		// The archive rows' images come from the server after the rows, then fade in.
		ListView archive = ((ViewPager) screen.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.list);
		host.waitFor("the archive's images", () -> imagesShown(archive));
		// Runs queued main-looper tasks while the clock moves 300 ms, so animations begun as the
		// images arrived can end before the screenshot.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

		System.out.println("Stations:");
		for (int i = 0; i < stations.getCount(); i++) {
			RadioList.Radio radio = (RadioList.Radio) stations.getItemAtPosition(i);
			// Marks the spinner's selected position with a star; with three stations and position
			// 0 selected, only the first line starts with "  * ".
			System.out.println((i == stations.getSelectedItemPosition() ? "  * " : "    ") + radio.name + " (" + radio.radioCode + ")");
		}
		System.out.println("Now playing: " + song.getText() + " | " + text(screen, R.id.song_artist)
				+ " | show " + text(screen, R.id.show_name) + " | moderator " + text(screen, R.id.moderator_name));
		System.out.println("Collapsed bar: " + text(screen, R.id.panel_song_title) + " | " + text(screen, R.id.panel_show_name));
		ViewPager pager = screen.findViewById(R.id.pager);
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			System.out.println("Tab: " + pager.getAdapter().getPageTitle(i));
		}
		ListView playlist = playlist(screen);
		for (int i = 0; i < playlist.getCount(); i++) {
			Object row = playlist.getItemAtPosition(i);
			// Rows that are not a Track are printed through their string form.
			if (row instanceof Track) {
				Track track = (Track) row;
				System.out.println("    " + track.songStart + "  " + track.songArtist + " - " + track.songTitle);
			} else {
				System.out.println("  Playlist, " + row);
			}
		}

		// Sized from the laid-out decor view; createBitmap throws when either size is zero.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream does not create the
		// target directory.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/main-screen.png");
	}

	/** The playlist tab's list: the list of the pager's second page. */
	private static ListView playlist(View screen) {
		ViewPager pager = screen.findViewById(R.id.pager);
		// Before the adapter has made its pages the pager can hold fewer than two children, so
		// null is returned and callers test for it.
		View page = pager.getChildCount() > 1 ? pager.getChildAt(1) : null;
		return page == null ? null : page.findViewById(R.id.list);
	}

	/** Whether each shown image of the list's rows is there and no longer the placeholder. */
	private static boolean imagesShown(ListView list) {
		// Compared by ConstantState identity: drawables loaded from the same resource share one
		// ConstantState, so a row still showing the placeholder gives this same object.
		Drawable.ConstantState placeholder = list.getResources().getDrawable(R.drawable.img_moderator_placeholder_30, null).getConstantState();
		for (int i = 0; i < list.getChildCount(); i++) {
			for (int id : new int[] {R.id.motive, R.id.preview_image, R.id.tweet_image}) {
				ImageView image = list.getChildAt(i).findViewById(id);
				// Only shown views count, so an image a row hides is not waited for; a null
				// drawable or the placeholder means it is still loading.
				if (image.isShown() && (image.getDrawable() == null || image.getDrawable().getConstantState() == placeholder)) {
					return false;
				}
			}
		}
		// An empty list gives false, so the wait goes on until at least one row is laid out.
		return list.getChildCount() > 0;
	}

	/**
	 * An id absent from the screen makes getText throw a NullPointerException.
	 */
	private static CharSequence text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText();
	}
}
