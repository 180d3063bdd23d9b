/*
 * Static helpers for UI code. They cover ready-made ButterKnife setters that apply one value
 * across a list of views, screen and density measurements, background and status-bar calls guarded
 * by API level, visibility toggles, time and text formatting, colour blending, and launching
 * external activities with fallbacks. Several helpers read RadioApp's application context, so that
 * context must exist before they are called.
 */
package eu.inmite.lag.radio.util;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ToggleButton;

import butterknife.ButterKnife.Setter;

import org.joda.time.DateTime;

import eu.inmite.lag.radio.app.RadioApp;
import eu.inmite.lag.radio.playback.PlaybackState;
import eu.inmite.lag.radio.ui.widget.CircleStateButton;

/**
 * Various view utilities.
 */
//CHECKSTYLE:OFF
public class ViewUtils {

	/**
	 * The setters keep no state, so each one is a single instance shared by every caller and meant
	 * for ButterKnife.apply over a list of views.
	 */
	public static final Setter<View, Boolean> enabledSetter = new EnabledSetter();

	public static final Setter<ToggleButton, Boolean> checkedSetter = new CheckedSetter();

	public static final Setter<CircleStateButton, Boolean> activeSetter = new ActiveSetter();

	public static final Setter<View, View.OnClickListener> clickListenerSetter = new ClickListenerSetter();

	public static final Setter<ToggleButton, View> viewCheckedSetter = new ViewCheckedSetter();

	public static final Setter<CircleStateButton, PlaybackState> playbackStateSetter = new PlaybackStateSetter();

    /**
     * One evaluator instance is reused by every evaluateArgb call.
     */
    private static final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

	/**
	 * Returns the width in pixels of the default display in its current orientation, so the value
	 * changes when the device rotates.
	 */
	public static int getScreenWidth() {
		WindowManager wm = (WindowManager) RadioApp.getAppContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.x;
	}

	/**
	 * This method converts dp unit to equivalent pixels, depending on device density.
	 *
	 * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels.
	 * @return An int value to represent px equivalent to dp depending on device density.
	 */
	public static int dpToPx(final float dp) {
		// Adding 0.5 before truncating rounds positive results to the nearest pixel. For example,
		// 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so the result is 5, where plain truncation
		// would give 4.
		return (int) (dp * RadioApp.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
	}

	public static void setBackgroundCompat(View view, Drawable drawable) {
		// View.setBackground exists only from API 16; older devices use the deprecated
		// setBackgroundDrawable, which has the same effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) view.setBackground(drawable);
		else //noinspection deprecation
			view.setBackgroundDrawable(drawable);
	}

	public static void setStatusBarColor(final Activity activity, final int color) {
		// Setting the status bar colour needs API 21; on older devices the call does nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setStatusBarColor(color);
		}
	}

	public static void setVisible(View view, boolean visible) {
		// When false, the view becomes INVISIBLE, so it keeps its layout space; use setGone to
		// remove it from layout.
		view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public static void setGone(View view, boolean gone) {
		// The meaning is inverted compared with setVisible: true removes the view from layout, and
		// false shows it.
		view.setVisibility(gone ? View.GONE : View.VISIBLE);
	}

	public static boolean isVisible(View view) {
		final int visibility = view.getVisibility();
		// True only for VISIBLE; the visibility of parent views is not considered.
		return visibility != View.INVISIBLE && visibility != View.GONE;
	}

	public static String formatDuration(int hour, int minute) {
		// Takes the current date and time, replaces the hour and minute, and formats the result as
		// a time of day. For example, 14 and 30 give "14:30" or "2:30 PM" depending on device
		// settings. Out-of-range fields make Joda throw.
		return formatDateTime(new DateTime().withHourOfDay(hour).withMinuteOfHour(minute).getMillis());
	}

	/**
	 * Format time as {@link android.text.format.DateUtils#FORMAT_SHOW_TIME}.
	 *
	 * @param timeMs time formatted as {@link System#currentTimeMillis()}
	 * @return formatted time
	 */
	public static String formatDateTime(long timeMs) {
		// Shows only the time, following the device locale and its 12/24-hour setting.
		return DateUtils.formatDateTime(RadioApp.getAppContext(), timeMs, DateUtils.FORMAT_SHOW_TIME);
	}

	public static String formatHoursMinutes(int[] hoursAndMinutes) {
		// Converts hours and minutes to a total in minutes: {1, 25} gives 60 + 25 = "85 min". The
		// array needs at least two elements, and any extra elements are ignored.
		int mins = hoursAndMinutes[0] * 60;
		mins += hoursAndMinutes[1];
		return mins + " min";
	}

	public static String joinNonEmpty(String delimiter, String... tokens) {
		StringBuilder sb = new StringBuilder();
		boolean firstTime = true;
		for (String token : tokens) {
			// Null and empty tokens are skipped, and the delimiter appears only between tokens
			// that are kept. For example, (", ", "a", "", null, "b") gives "a, b"; if every token
			// is empty, the result is "".
			if (!TextUtils.isEmpty(token)) {
				if (!firstTime) sb.append(delimiter);
				sb.append(token);
				firstTime = false;
			}
		}
		return sb.toString();
	}
	
	public static String nullIfEmpty(String str) {
		// Turns both null and "" into null, so callers test only for null.
		if (TextUtils.isEmpty(str)) return null;
		else return str;
	}

    public static int evaluateArgb(float fraction, int startValue, int endValue) {
        // Returns startValue at fraction 0 and endValue at fraction 1, and blends the colour
        // channels in between.
        return (Integer) argbEvaluator.evaluate(fraction, startValue, endValue);
    }

	public static void openArtist(Context ctx, String artist) {
		try {
			// First tries the custom-scheme deep link with the artist appended to the path; if no
			// activity handles it, the code falls back to the store link and then to the web page.
			Uri artistUri = Uri.parse("youradio://musicplayer/artists/" + artist);
			Intent intent = new Intent(Intent.ACTION_VIEW, artistUri);
			// Lets the activity start even when ctx is not an Activity, for example the
			// application context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Youradio app not installed, open Google play.
			Uri uri = Uri.parse("market://details?id=" + "eu.inmite.prj.lag.youradio");
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
			marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				// If the final web fallback also has no handler, that ActivityNotFoundException
				// goes up to the caller.
				ctx.startActivity(marketIntent);
			} catch (ActivityNotFoundException ex) {
				// Google play not available, open in browser
				ctx.startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=" + "eu.inmite.prj.lag.youradio"))
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		}
	}

	public static void openUrl(Context ctx, String url, int failMessageResId) {
		// A null or empty url does nothing. When no app can open the url, a toast shows the
		// failMessageResId text instead of throwing.
		if (!TextUtils.isEmpty(url)) {
			try {
				ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				ToastUtils.showToast(ctx, ctx.getString(failMessageResId));
			}
		}
	}
}
