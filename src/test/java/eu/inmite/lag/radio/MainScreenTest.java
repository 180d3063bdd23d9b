/*
 * Robolectric tests of the main activity, launched through one Host per test that is closed after
 * each test. Tests launch with start(), look views up through the generic view helper, and wait on
 * asynchronous results with host.waitFor or flush them with host.pump, because station lists,
 * channel data and ratings come from Host's server and not at once. The current channel is read
 * from the sticky ChannelHolder on the default EventBus. Some tests post sticky events themselves
 * to put the screen into states the server does not produce, such as a song with no show or an ad.
 */
package eu.inmite.lag.radio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toolbar;
import android.widget.ToggleButton;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import de.greenrobot.event.EventBus;

import eu.inmite.lag.radio.app.RadioApp;
import eu.inmite.lag.radio.event.ChannelHolder;
import eu.inmite.lag.radio.event.StringPair;
import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.io.model.Channel;
import eu.inmite.lag.radio.io.model.RadioList;
import eu.inmite.lag.radio.prefs.RadioPrefs;
import eu.inmite.lag.radio.ui.activity.MainActivity;
import eu.inmite.lag.radio.ui.activity.SettingsActivity;
import eu.inmite.lag.radio.ui.fragment.PlayerFragment;
import eu.inmite.lag.radio.ui.fragment.TabFragment;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: start, stations, now playing, rating, toolbar menu, banner overlay, Play services check. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * JUnit creates a new test instance for each test method, so every test gets its own Host.
	 */
	private final Host host = new Host();
	/**
	 * Holds the activity last launched by start(). The view and text helpers read from it, so a
	 * second start() points them at the new screen.
	 */
	private MainActivity activity;

	@After
	public void close() {
		// Runs whether the test passed or failed, so nothing Host set up carries into the next
		// test.
		host.close();
	}

	private MainActivity start() {
		// Stores the launched activity as a side effect, so later lookups go to this screen.
		return activity = host.launch(MainActivity.class).get();
	}

	/**
	 * The unchecked cast lets callers assign the result straight to Spinner, Toolbar and similar
	 * types. A wrong type fails with ClassCastException at the caller's assignment.
	 */
	@SuppressWarnings("unchecked")
	private <T extends View> T view(int id) {
		return (T) activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private void waitForSong(String title) {
		// Waits until the player's title view reads exactly this title. The label only names what
		// is being waited for.
		host.waitFor("song " + title, () -> title.equals(text(R.id.song_title)));
	}

	/** Waits, drawing the screen each time, as the panel's slide runs in its draws. */
	private void waitDrawn(String what, BooleanSupplier condition) {
		// A 1x1 bitmap is enough because only the draw pass matters, not the pixels it produces.
		Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		host.waitFor(what, () -> {
			// Drawing the whole decor view on every poll lets the panel's slide advance between
			// checks.
			activity.getWindow().getDecorView().draw(canvas);
			return condition.getAsBoolean();
		});
	}

	private static Channel channel() {
		return EventBus.getDefault().getStickyEvent(ChannelHolder.class).channel;
	}

	@Test
	public void startShowsPlayerPanelOverTitledTabs() {
		assertTrue(host.app instanceof RadioApp);
		assertSame(host.app, RadioApp.getAppContext());
		start();
		FragmentManager fm = activity.getSupportFragmentManager();
		ViewGroup panel = view(R.id.sliding_layout);
		// The sliding layout's child 0 is the tabs fragment's view and child 1 is the player
		// fragment's view; the panel depends on this order.
		assertSame(fm.findFragmentById(R.id.tab_fragment).getView(), panel.getChildAt(0));
		assertTrue(fm.findFragmentById(R.id.tab_fragment) instanceof TabFragment);
		assertSame(fm.findFragmentById(R.id.player_fragment).getView(), panel.getChildAt(1));
		assertTrue(fm.findFragmentById(R.id.player_fragment) instanceof PlayerFragment);
		// The tab strip keeps its tab views inside a single ViewGroup at index 0, so the tabs are
		// that group's children.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) view(R.id.tabs)).getChildAt(0);
		assertEquals(2, tabs.getChildCount());
		assertEquals("Archive", ((TextView) tabs.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
		assertEquals("Playlist", ((TextView) tabs.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
		tabs.getChildAt(1).performClick();
		assertEquals(1, ((ViewPager) view(R.id.pager)).getCurrentItem());
	}

	@Test
	public void pickedStationIsSavedAndPlayedAndReselectedOnNextStart() {
		start();
		Spinner stations = view(R.id.actionbar_spinner);
		// Before the server replies, the spinner shows the default list, whose first station is
		// europa2sk.
		assertEquals("europa2sk", ((RadioList.Radio) stations.getItemAtPosition(0)).radioCode); // the default list
		host.waitFor("the server's stations", () -> stations.getCount() == 2);
		waitForSong("Lean On");
		// Picking position 1 must both save "okey" to the prefs and post its channel.
		stations.setSelection(1);
		host.waitFor("okey's channel", () -> "okey".equals(channel().radioCode));
		assertEquals("okey", RadioPrefs.getSelectedRadio());
		waitForSong("Creep");

		// A fresh launch must restore the saved station, which is at position 1 in the server's
		// list.
		start();
		Spinner again = view(R.id.actionbar_spinner);
		host.waitFor("the saved station selected", () -> again.getSelectedItemPosition() == 1);
		assertEquals("okey", RadioPrefs.getSelectedRadio());

		// a saved station the server no longer lists: the first one is taken, saved and played
		RadioPrefs.setSelectedRadio("gone");
		start();
		host.waitFor("the first station taken", () -> "europa2sk".equals(RadioPrefs.getSelectedRadio()));
		// The holder is null-checked before channel() is called, because it may be absent while
		// the new screen loads.
		host.waitFor("its channel", () -> EventBus.getDefault().getStickyEvent(ChannelHolder.class) != null
				&& "europa2sk".equals(channel().radioCode));
	}

	@Test
	public void nowPlayingOnPlayerAndCollapsedBar() {
		start();
		waitForSong("Lean On");
		assertEquals("Major Lazer - Peace Is the Mission", text(R.id.song_artist));
		assertEquals("Hitparáda", text(R.id.show_name));
		assertEquals("Marek Kráľ", text(R.id.moderator_name));
		assertEquals("Lean On - Major Lazer", text(R.id.panel_song_title));
		assertEquals("Marek Kráľ - Hitparáda", text(R.id.panel_show_name));
		assertEquals(View.VISIBLE, view(R.id.panel_show_name).getVisibility());
		assertTrue(Host.showsServed(view(R.id.cover), "cover-leanon.png"));

		// no show: the bar's show line is gone
		Channel noShow = new Channel();
		noShow.radioCode = "europa2sk";
		noShow.cover = channel().cover;
		noShow.title = "Yellow";
		noShow.artist = "Coldplay";
		EventBus.getDefault().postSticky(new ChannelHolder(noShow));
		waitForSong("Yellow");
		assertEquals("Coldplay", text(R.id.song_artist));
		assertEquals("Yellow - Coldplay", text(R.id.panel_song_title));
		// With no show, the collapsed bar's show line is GONE, not just blank.
		assertEquals(View.GONE, view(R.id.panel_show_name).getVisibility());
	}

	@Test
	public void ratingReachesServerOneCheckedAndOffDuringAd() {
		start();
		waitForSong("Lean On");
		ToggleButton like = view(R.id.like), dislike = view(R.id.dislike);
		// Each stored rating reads "radio|artist|title|value". Counting from the current size lets
		// ratings stored earlier be ignored.
		List<String> ratings = Host.server.ratings();
		int stored = ratings.size();
		like.performClick();
		host.waitFor("the like stored", () -> Host.server.ratings().size() == stored + 1);
		assertEquals("europa2sk|Major Lazer|Lean On|1", Host.server.ratings().get(stored));
		assertEquals("Thank you for rating!", ShadowToast.getTextOfLatestToast());
		assertTrue(like.isChecked());
		assertFalse(dislike.isChecked());
		dislike.performClick();
		host.waitFor("the dislike stored", () -> Host.server.ratings().size() == stored + 2);
		assertEquals("europa2sk|Major Lazer|Lean On|-1", Host.server.ratings().get(stored + 1));
		assertFalse(like.isChecked());
		assertTrue(dislike.isChecked());
		// One toast per stored rating, so two so far.
		assertEquals(2, ShadowToast.shownToastCount());

		// an ad: rating is off, and a tap on a button rates nothing
		EventBus.getDefault().postSticky(new StringPair(Host.server.url() + "/ads/europa2sk-preroll.png", "http://ad.example"));
		host.pump();
		assertFalse(like.isEnabled());
		assertFalse(dislike.isEnabled());
		waitForSong("Advertisement");
		assertFalse(dislike.isChecked());
		// The button is disabled during the ad, so the toast count staying at two shows that
		// nothing was rated.
		like.performClick();
		host.pump();
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void toolbarMenuOpensSettingsAndCollapsesPanel() {
		start();
		Toolbar toolbar = view(R.id.toolbar_actionbar);
		View bar = view(R.id.panel_collapsed_container);
		SlidingUpPanelLayout panel = view(R.id.sliding_layout);
		// While the panel is collapsed, the toolbar is hidden and the collapsed bar is shown;
		// expanding the panel swaps the two.
		assertEquals(View.INVISIBLE, toolbar.getVisibility());
		assertEquals(View.VISIBLE, bar.getVisibility());
		panel.setPanelState(PanelState.EXPANDED);
		// An alpha of exactly 1f means the toolbar's fade-in has finished, not just started.
		waitDrawn("toolbar shown", () -> toolbar.getVisibility() == View.VISIBLE && toolbar.getAlpha() == 1f
				&& bar.getVisibility() == View.INVISIBLE);
		// The feed action must collapse the panel and bring the collapsed bar back.
		toolbar.getMenu().performIdentifierAction(R.id.action_feed, 0);
		waitDrawn("panel collapsed", () -> panel.getPanelState() == PanelState.COLLAPSED
				&& toolbar.getVisibility() == View.INVISIBLE && bar.getVisibility() == View.VISIBLE);
		toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
		// Only the next started intent is checked; SettingsActivity is not actually run.
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bannerOverlayOnceADayClosedByButtonTapOrBack() {
		// The three ways to close the banner: its close button, a tap on the banner itself, and 0,
		// which stands for the back key.
		for (int closer : new int[]{R.id.close_button, R.id.banner_dialog, 0}) {
			// never shown before, as on a new day
			host.app.getSharedPreferences("pref_ads", 0).edit().clear().commit();
			start();
			host.pump();
			assertEquals(View.VISIBLE, view(R.id.banner_dialog).getVisibility());
			if (closer == 0) {
				activity.onBackPressed();
			} else {
				view(closer).performClick();
			}
			assertEquals(View.GONE, view(R.id.banner_dialog).getVisibility());
			// Back while the banner is showing only closes the banner; the activity keeps running.
			assertFalse(activity.isFinishing());
		}
		// On the same day, once closed, the banner stays hidden and back finishes the activity.
		start();
		host.pump();
		assertEquals(View.GONE, view(R.id.banner_dialog).getVisibility());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void missingPlayServicesDialogOnResumeCancelFinishes() {
		// The controller is kept so the test can drive pause and resume itself.
		ActivityController<MainActivity> controller = host.launch(MainActivity.class);
		assertNull(ShadowDialog.getLatestDialog());
		// Removing the Play services package makes the check fail on the next resume.
		shadowOf(host.app.getPackageManager()).deletePackage("com.google.android.gms");
		controller.pause().resume();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(controller.get().isFinishing());
		dialog.cancel();
		// The effect of cancel is only processed once the main looper runs its pending tasks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(controller.get().isFinishing());
	}
}
