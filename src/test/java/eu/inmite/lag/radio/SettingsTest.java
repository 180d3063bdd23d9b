/*
 * Robolectric tests of the settings list, the About screen, the logger and the tracker, run with a
 * tall-screen qualifier. list() builds a fresh SettingsActivity on every call. row, click,
 * subtitle and toggle address rows by adapter position and idle the main looper first, so pending
 * layout and dialog work is done before they read. Tests that depend on time pin the Joda clock
 * with DateTimeUtils, and reset restores it, restores the logger level and closes any Host. Alarms
 * are found in the shadow AlarmManager by the component of each alarm's saved PendingIntent.
 */
package eu.inmite.lag.radio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toolbar;

import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.prefs.RadioPrefs;
import eu.inmite.lag.radio.receiver.AlarmReceiver;
import eu.inmite.lag.radio.receiver.SleepReceiver;
import eu.inmite.lag.radio.ui.activity.AboutActivity;
import eu.inmite.lag.radio.ui.activity.MainActivity;
import eu.inmite.lag.radio.ui.activity.SettingsActivity;
import eu.inmite.lag.radio.ui.widget.CircleStateButton;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Settings, About, logging, analytics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SettingsTest {

	/**
	 * The application context, used for string lookups, formatting and the AlarmManager.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Set only by the test that needs the main screen; it stays null otherwise, hence the check in
	 * reset.
	 */
	private Host host;

	@After
	public void reset() {
		// Puts the clock back on system time so a pinned time cannot leak into later tests.
		DateTimeUtils.setCurrentMillisSystem();
		// Restores VERBOSE because the logging test lowers the level to WARN.
		app.logging.Logger.getSettings().setLevel(Log.VERBOSE);
		if (host != null) {
			host.close();
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ListView list() {
		// setup() runs the full create, start and resume lifecycle, so the list is ready for use.
		ListView list = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.list);
		idle();
		return list;
	}

	private static View row(ListView list, int pos) {
		idle();
		// getChildAt only counts laid-out children, so the position is offset by the first visible
		// position. A row scrolled out of view gives null.
		return list.getChildAt(pos - list.getFirstVisiblePosition());
	}

	private static void click(ListView list, int pos) {
		// The click must be handled; an unhandled row fails here.
		assertTrue(list.performItemClick(row(list, pos), pos, list.getItemIdAtPosition(pos)));
		idle();
	}

	private static String subtitle(ListView list, int pos) {
		return ((TextView) row(list, pos).findViewById(R.id.subtitle)).getText().toString();
	}

	private static Switch toggle(ListView list, int pos) {
		return row(list, pos).findViewById(R.id.checkbox);
	}

	/** Picks h:m in the timer dialog that the row click opened, and presses its OK button. */
	private static void pick(int hour, int minute) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((NumberPicker) dialog.findViewById(R.id.hour_picker)).setValue(hour);
		((NumberPicker) dialog.findViewById(R.id.minute_picker)).setValue(minute);
		dialog.findViewById(R.id.ok_button).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	/** The alarm scheduled for the receiver, null if none. */
	private ScheduledAlarm alarm(Class<?> receiver) {
		// Also asserts that each receiver has at most one alarm and that the alarm is RTC_WAKEUP.
		ScheduledAlarm found = null;
		for (ScheduledAlarm a : shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			if (receiver.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) {
				assertNull("one alarm a receiver", found);
				assertEquals(AlarmManager.RTC_WAKEUP, a.type);
				found = a;
			}
		}
		return found;
	}

	private String clock(long ms) {
		// The same locale time format the row's subtitle uses, so strings can be compared exactly.
		return DateUtils.formatDateTime(ctx, ms, DateUtils.FORMAT_SHOW_TIME);
	}

	@Test
	public void rowsAndLinkRows() throws Exception {
		ListView list = list();
		// Entries map to positions 1 to 9. Position 0 is the first header, and 0 in the array
		// marks the second header at position 3, which gives the 10 rows counted below.
		int[] titles = {R.string.sleep, R.string.alarm, 0, R.string.transmitters, R.string.phone, R.string.about,
				R.string.terms_of_use, R.string.licenses, R.string.share};
		int[] icons = {R.drawable.ic_settings_timer, R.drawable.ic_settings_alarm, 0, R.drawable.ic_antenna, R.drawable.ic_phone,
				R.drawable.ic_settings_about_app, R.drawable.ic_settings_conditions, R.drawable.ic_settings_license, R.drawable.ic_settings_share};
		assertEquals(10, list.getCount());
		for (int i = 0; i < titles.length; i++) {
			if (titles[i] == 0) { // the second section's header
				assertFalse(list.getAdapter().isEnabled(i + 1));
				continue;
			}
			View row = row(list, i + 1);
			assertEquals(ctx.getString(titles[i]), ((TextView) row.findViewById(R.id.title)).getText().toString());
			ImageView icon = row.findViewById(R.id.icon);
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
			// Only the first two rows, sleep and alarm, show a switch.
			assertEquals(i < 2, toggle(list, i + 1).getVisibility() == View.VISIBLE);
		}
		Activity activity = (Activity) list.getContext();
		// Positions 4 to 7 are transmitters, phone, About and terms, and 9 is share. Licenses at 8
		// comes last because it leaves a dialog open.
		click(list, 4);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().contains("vysielace"));
		click(list, 5);
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, intent.getAction());
		assertEquals("tel:+421000000000", intent.getDataString());
		click(list, 6);
		assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		click(list, 7);
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("podmienky"));
		click(list, 9);
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
		Intent send = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(ctx.getString(R.string.text_share), send.getStringExtra(Intent.EXTRA_TEXT));
		click(list, 8);
		AlertDialog licenses = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(licenses.isShowing());
		assertEquals(ctx.getString(R.string.licenses), shadowOf(licenses).getTitle().toString());
		WebView web = (WebView) shadowOf(licenses).getView();
		assertEquals("file:///android_asset/licenses.html", shadowOf(web).getLastLoadedUrl());
		// Opening the asset proves that licenses.html exists; if it is missing, this throws.
		ctx.getAssets().open("licenses.html").close();
		// headers are not clickable rows
		assertFalse(list.performItemClick(row(list, 0), 0, list.getItemIdAtPosition(0)) && shadowOf(activity).getNextStartedActivity() != null);
	}

	@Test
	public void sleepSchedulesSleepReceiverAndShowsEndTime() {
		long now = System.currentTimeMillis();
		// Pins the clock so the end time can be computed exactly.
		DateTimeUtils.setCurrentMillisFixed(now);
		ListView list = list();
		assertFalse(toggle(list, 1).isChecked());
		// The timer defaults to 15 minutes before anything is picked.
		assertEquals("15 min", subtitle(list, 1));
		click(list, 1);
		pick(1, 20);
		// 1 h 20 min is 80 minutes, so the end is now plus 80 × 60000 = 4,800,000 ms.
		long end = now + 80 * 60000;
		assertEquals(end, alarm(SleepReceiver.class).triggerAtTime);
		assertEquals(clock(end), subtitle(list, 1));
		assertTrue(toggle(list, 1).isChecked());
		assertTrue(RadioPrefs.isSleepActive());
		// A second, separate activity must read the same running timer.
		ListView again = list(); // a new screen shows the running timer
		assertTrue(toggle(again, 1).isChecked());
		assertEquals(clock(end), subtitle(again, 1));

		// The first list is still used for the switch, and its subtitle must update.
		toggle(list, 1).performClick();
		idle();
		assertNull(alarm(SleepReceiver.class));
		assertFalse(RadioPrefs.isSleepActive());
		// When switched off, the subtitle shows the chosen length, not the default 15 minutes.
		assertEquals("80 min", subtitle(list, 1));
		// switching on again keeps the chosen time
		DateTimeUtils.setCurrentMillisFixed(now + 60000);
		toggle(list, 1).performClick();
		idle();
		// Switched on one minute later, the timer ends 80 minutes from the new now.
		assertEquals(end + 60000, alarm(SleepReceiver.class).triggerAtTime);
		assertTrue(RadioPrefs.isSleepActive());
	}

	@Test
	public void alarmSchedulesAlarmReceiverAtNextSuchTime() {
		// Pins the clock to 06:00 tomorrow so the ahead and passed cases below are fixed.
		DateTime day = new DateTime().plusDays(1).withTime(6, 0, 0, 0);
		DateTimeUtils.setCurrentMillisFixed(day.getMillis());
		ListView list = list();
		assertFalse(toggle(list, 2).isChecked());
		click(list, 2);
		pick(7, 30); // still ahead: today
		// 07:30 on the same day, 1.5 hours after the pinned 06:00.
		long at = day.withTime(7, 30, 0, 0).getMillis();
		assertEquals(at, alarm(AlarmReceiver.class).triggerAtTime);
		assertEquals(clock(at), subtitle(list, 2));
		assertTrue(subtitle(list, 2).contains("7:30"));
		assertTrue(toggle(list, 2).isChecked());
		assertTrue(RadioPrefs.isAlarmActive());

		click(list, 2);
		pick(5, 0); // passed: tomorrow
		// 05:00 is before the pinned 06:00, so the alarm moves to the following day.
		assertEquals(day.plusDays(1).withTime(5, 0, 0, 0).getMillis(), alarm(AlarmReceiver.class).triggerAtTime);

		toggle(list, 2).performClick();
		idle();
		assertNull(alarm(AlarmReceiver.class));
		assertFalse(RadioPrefs.isAlarmActive());
		assertFalse(toggle(list, 2).isChecked());
	}

	@Test
	public void aboutBackArrowClosesIt() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		Toolbar toolbar = about.findViewById(R.id.toolbar_actionbar);
		// The toolbar's back arrow is an ImageButton child, so every ImageButton child is clicked.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
		assertTrue(about.isFinishing());
	}

	@Test
	public void loggingTagsTheCallersFileAndLine() {
		ShadowLog.clear();
		// Called directly with an empty intent, the receiver logs a warning.
		new SleepReceiver().onReceive(ctx, new Intent());
		ShadowLog.LogItem item = last();
		assertEquals(Log.WARN, item.type);
		// At VERBOSE the tag is the calling file and line, and the message ends with the
		// class-prefixed text.
		assertTrue(item.tag, item.tag.matches("/SleepReceiver\\.java:\\d+"));
		assertTrue(item.msg.endsWith(" SleepReceiver: Service stopped from sleep alarm!"));
		// above DEBUG: no caller tag nor timestamp; below the level: nothing printed
		app.logging.Logger.getSettings().setLevel(Log.WARN);
		new SleepReceiver().onReceive(ctx, new Intent());
		// At WARN the tag is empty and the message carries only the class-prefixed text.
		assertEquals("", last().tag);
		assertEquals("SleepReceiver: Service stopped from sleep alarm!", last().msg);
		ShadowLog.clear();
		eu.inmite.lag.radio.util.Logger.logDebug("T", "debug");
		// A debug message below the WARN level prints nothing at all.
		assertTrue(ShadowLog.getLogs().isEmpty());
	}

	private static ShadowLog.LogItem last() {
		// Throws if nothing was logged, so callers only use it after a log is expected.
		return ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
	}

	@Test
	public void playButtonSendsPlayStartedToTracker() {
		host = new Host();
		MainActivity main = host.launch(MainActivity.class).get();
		CircleStateButton play = main.findViewById(R.id.play);
		// Play is only enabled once the channel has arrived, so the click must wait for it.
		host.waitFor("play enabled", play::isEnabled);
		ShadowLog.clear();
		play.performClick();
		boolean sent = false;
		// The tracker's events show up as log entries tagged "Tracker". Any entry containing
		// play_started is enough to pass.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
			sent |= item.msg.contains("play_started");
		}
		assertTrue(sent);
	}
}
