package eu.inmite.lag.radio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import eu.inmite.lag.radio.adapter.PodcastAdapter;
import eu.inmite.lag.radio.adapter.SectionAdapter;
import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.event.ChannelHolder;
import eu.inmite.lag.radio.io.model.Channel;
import eu.inmite.lag.radio.io.model.FeedItem;
import eu.inmite.lag.radio.io.model.Track;
import eu.inmite.lag.radio.prefs.RadioPrefs;
import eu.inmite.lag.radio.ui.activity.MainActivity;
import eu.inmite.lag.radio.ui.dialog.ArtistDialog;
import eu.inmite.lag.radio.ui.dialog.PlayerDialog;
import eu.inmite.lag.radio.ui.fragment.FeedFragment;
import eu.inmite.lag.radio.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	/**
	 * Built per test instance, so each test gets a new EventBus and its own service instances.
	 */
	private final Host host = new Host();

	/**
	 * Runs after every test, passing or failing, so the activities and services it launched are
	 * destroyed before the next one.
	 */
	@After
	public void close() {
		host.close();
	}

	/** The list of the pager's page (0 archive, 1 playlist) once it has the given count. */
	private static ListView page(Host host, Activity activity, int i, int count) {
		ViewPager pager = activity.findViewById(R.id.pager);
		// Waits for more than one child, so page 0 and page 1 are both attached before page i's
		// list is looked up.
		host.waitFor("page " + i, () -> pager.getChildCount() > 1);
		ListView list = pager.getChildAt(i).findViewById(R.id.list);
		// Rows arrive only after the request completes; polling on the exact count both waits for
		// them and checks the size.
		host.waitFor("page " + i + " rows", () -> list.getCount() == count);
		return list;
	}

	private static View row(ListView list, int i) {
		// A null convertView makes the adapter build a new row, so this works even for rows the
		// ListView has not laid out.
		return list.getAdapter().getView(i, null, list);
	}

	private static void click(Host host, ListView list, int i) {
		// The click goes through the list's item click listener; pump() then hands any started
		// service intents to the playback service and runs posted work.
		list.performItemClick(row(list, i), i, list.getItemIdAtPosition(i));
		host.pump();
	}

	/** A pull down over the swipe layout, as a finger makes it. */
	private static void pull(View swipe) {
		long t = SystemClock.uptimeMillis();
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		// The move lands 1490 px below the down point, a drag long enough that the layout starts
		// its refresh, which the caller then waits for.
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 1500, 0));
	}

	private static boolean shown(View v) {
		return v.getVisibility() == View.VISIBLE;
	}

	@Test
	public void archiveFillsWithRowsByTypeAndPullReloads() {
		Activity activity = host.launch(MainActivity.class).get();
		// The archive is page 0, filled with the server's four feed items.
		ListView list = page(host, activity, 0, 4);
		String[] types = {"audio", "video", "web", "tweet"};
		for (int i = 0; i < 4; i++) {
			FeedItem item = (FeedItem) list.getItemAtPosition(i);
			assertEquals(types[i], item.type);
			View row = row(list, i);
			assertEquals(item.title, ((TextView) row.findViewById(R.id.title)).getText().toString());
			assertEquals(item.tagName, ((TextView) row.findViewById(R.id.tag)).getText().toString());
			assertTrue(shown(row.findViewById(R.id.tag)));
			// Only the video row shows its video container and only the tweet row its image;
			// keylines join neighbouring rows, so the first has no top line and the last no bottom
			// line.
			assertEquals(i == 1, shown(row.findViewById(R.id.video_container)));
			assertEquals(i == 3, shown(row.findViewById(R.id.tweet_image)));
			assertEquals(i != 0, shown(row.findViewById(R.id.top_keyline)));
			assertEquals(i != 3, shown(row.findViewById(R.id.bottom_keyline)));
		}
		assertTrue(shown(list));
		PodcastAdapter adapter = (PodcastAdapter) list.getAdapter();
		// The old list is kept to tell the reload apart by identity: the adapter must hold a new
		// list while the count stays 4.
		List<FeedItem> old = adapter.getItems();
		// The list sits two levels inside the swipe layout, so the pull is sent to its
		// grandparent.
		pull((View) list.getParent().getParent());
		host.waitFor("the feed to reload", () -> adapter.getItems() != old && list.getCount() == 4);
	}

	@Test
	public void archiveItemsPlayOrOpenTheirLink() {
		// Lets Robolectric's MediaPlayer prepare the first item's podcast URL under the server's
		// address.
		Host.addMedia("/podcast/ranna-rozhovor.mp3", 125000);
		Activity activity = host.launch(MainActivity.class).get();
		ListView list = page(host, activity, 0, 4);
		click(host, list, 0);
		PlayerDialog dialog = (PlayerDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView time = dialog.findViewById(R.id.play_time);
		// Remaining time counts down from 125 s, so the pattern -2:0\d accepts 2:00 to 2:09 left,
		// i.e. the first few seconds of play.
		dialog.findViewById(R.id.play).performClick();
		// Only the item's own media (125 s long) is known to the player.
		host.waitFor("remaining time", () -> shown(time) && time.getText().toString().matches("-2:0\\d"));
		dialog.findViewById(R.id.ok_button).performClick();
		assertFalse(dialog.isShowing());
		// Items 1 to 3 (video, web, tweet) are not played in the app: a click opens their mediaUrl
		// with ACTION_VIEW.
		for (int i = 1; i < 4; i++) {
			click(host, list, i);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(((FeedItem) list.getItemAtPosition(i)).mediaUrl, intent.getDataString());
		}
	}

	/**
	 * The bare FragmentActivity is launched through Host so close() destroys it too;
	 * executePendingTransactions makes the fragment's views exist before the caller looks them up.
	 */
	private FragmentActivity host(Fragment fragment) {
		FragmentActivity activity = host.launch(FragmentActivity.class).get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		return activity;
	}

	@Test
	public void listShowsLoadingThenEmptyOrError() {
		Activity empty = host(FeedFragment.newInstance("No such show", R.string.feed_update_failed));
		TextView text = empty.findViewById(R.id.empty);
		// Before the result the loading view shows and pull-to-refresh stays disabled.
		assertTrue(shown(empty.findViewById(R.id.loading)));
		assertFalse(empty.findViewById(R.id.swipe_refresh_layout).isEnabled());
		host.waitFor("empty state", () -> shown(text));
		assertEquals(empty.getString(R.string.feed_empty), text.getText().toString());
		// Index 1 of getCompoundDrawables is the top drawable: the state's icon sits above its
		// text.
		assertNotNull(text.getCompoundDrawables()[1]);
		assertFalse(shown(empty.findViewById(R.id.list)));
		assertFalse(shown(empty.findViewById(R.id.loading)));
		// Once the first result is in, the layout takes pulls again.
		assertTrue(empty.findViewById(R.id.swipe_refresh_layout).isEnabled());

		// Offline: the request fails.
		ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Every network info the manager lists is set DISCONNECTED, not only the active one.
		for (NetworkInfo network : cm.getAllNetworkInfo()) {
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		// This fragment is created after going offline, so its first load is the one that fails.
		Activity error = host(FeedFragment.newInstance("Hitparáda", R.string.feed_update_failed));
		TextView errorText = error.findViewById(R.id.empty);
		host.waitFor("error state", () -> shown(errorText));
		assertEquals(error.getString(R.string.error), errorText.getText().toString());
		assertNotNull(errorText.getCompoundDrawables()[1]);
		// Besides the error state, the failure text passed to newInstance shows as a toast.
		assertEquals(error.getString(R.string.feed_update_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void playlistUnderTimeHeadersReloadsOnChannelAndOpensArtist() {
		Activity activity = host.launch(MainActivity.class).get();
		// The playlist is page 1: four europa2sk songs plus one header for each of their two
		// hours.
		ListView list = page(host, activity, 1, 6);
		List<Object> rows = new ArrayList<>();
		for (int i = 0; i < 6; i++) {
			Object row = list.getItemAtPosition(i);
			// Tracks are reduced to their song id while headers stay as their text, so one list
			// compares both kinds of row.
			rows.add(row instanceof Track ? ((Track) row).yrSongId : row);
		}
		// Newest first; a header where the hour after the song's start changes.
		assertEquals(Arrays.asList("11:00", "1004", "1003", "10:00", "1002", "1001"), rows);
		// Header rows are disabled and so take no clicks.
		assertFalse(list.getAdapter().isEnabled(0));
		assertEquals("11:00", ((TextView) row(list, 0)).getText().toString());

		// Storing okey as the selected radio and posting a sticky ChannelHolder is the channel
		// switch the playlist reloads on.
		RadioPrefs.setSelectedRadio("okey");
		Channel channel = new Channel();
		channel.radioCode = "okey";
		EventBus.getDefault().postSticky(new ChannelHolder(channel));
		// Okey's playlist has four rows, with song 2003 right under the first header.
		host.waitFor("okey's playlist", () -> list.getCount() == 4
				&& ((Track) list.getItemAtPosition(1)).yrSongId.equals("2003"));

		Track track = (Track) list.getItemAtPosition(1);
		// The server records ratings as radio|artist|title|value, a like being 1; the server lives
		// for the whole run, so the count before the click is the baseline for spotting the new
		// like.
		String rating = "okey|" + track.songArtist + "|" + track.songTitle + "|1";
		long before = Host.server.ratings().stream().filter(rating::equals).count();
		click(host, list, 1);
		ArtistDialog dialog = (ArtistDialog) ShadowDialog.getLatestDialog();
		assertEquals(track.songTitle, ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		dialog.findViewById(R.id.like).performClick();
		host.waitFor("the rating", () -> Host.server.ratings().stream().filter(rating::equals).count() > before);
		// play_you opens the artist through an ACTION_VIEW URL ending in the normalized artist
		// name.
		dialog.findViewById(R.id.play_you).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().endsWith("/" + track.yrArtistNormalizedName));
		// from a context that is no activity, with neither the artist's app nor a store app: the browser
		shadowOf(host.app).checkActivities(true);
		Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=eu.inmite.prj.lag.youradio"));
		// The empty ResolveInfo is enough for the package manager to report a handler for exactly
		// this URL.
		shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(browser, new ResolveInfo());
		ViewUtils.openArtist(host.app, track.yrArtistNormalizedName);
		assertEquals(browser.getData(), shadowOf(host.app).getNextStartedActivity().getData());
	}

	@Test
	public void sectionAdapterHeadersFollowTheFormatter() {
		Context context = RuntimeEnvironment.getApplication();
		ArrayAdapter<String> wrapped = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
				new ArrayList<>(Arrays.asList("a1", "a2", "b1", "x1", "b2")));
		// Sections are first letters; the formatter's null for x1 puts no header before it, and b2
		// then gets a second "b" header, since the row before it had no section.
		SectionAdapter<String> adapter = new SectionAdapter<>(context, wrapped, R.layout.list_item_playlist_header,
				R.id.time, s -> s.startsWith("x") ? null : s.substring(0, 1));
		assertRows(adapter, "a", "a1", "a2", "b", "b1", "x1", "b", "b2");
		assertFalse(adapter.areAllItemsEnabled());
		assertFalse(adapter.isEnabled(0));
		assertTrue(adapter.isEnabled(1));
		// Position 5 is x1; with headers at 0 and 3 before it, it is wrapped item 5 - 2 = 3, and
		// ArrayAdapter's id is its position.
		assertEquals(3, adapter.getItemId(5));
		// Position 3 is the first "b" header, built from the header layout whose text view is
		// R.id.time.
		assertEquals("b", ((TextView) adapter.getView(3, null, null)).getText().toString());
		// Item rows come from the wrapped adapter's own views.
		assertEquals("x1", ((TextView) adapter.getView(5, null, null)).getText().toString());
		// Adding to the wrapped adapter must change the rows as well: c1 gets its own "c" header
		// at the end.
		wrapped.add("c1");
		assertRows(adapter, "a", "a1", "a2", "b", "b1", "x1", "b", "b2", "c", "c1");
	}

	private static void assertRows(SectionAdapter<String> adapter, String... rows) {
		// The count is checked first, so a missing or extra row fails before any item is compared.
		assertEquals(rows.length, adapter.getCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], adapter.getItem(i));
		}
	}
}
