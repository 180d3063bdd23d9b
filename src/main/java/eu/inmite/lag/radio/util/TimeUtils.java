package eu.inmite.lag.radio.util;

/**
 * Times are stored as total minutes, e.g. 07:30 as 450.
 */
public class TimeUtils {

	/**
	 * @return {hours, minutes}
	 */
	public static int[] toHoursAndMinutes(int totalMinutes) {
		// E.g. 450 gives {7, 30}. Negative input gives negative parts.
		return new int[]{totalMinutes / 60, totalMinutes % 60};
	}

	public static int toTotalMinutes(int hours, int minutes) {
		// No wrap at a day: 25 hours give 1500.
		return hours * 60 + minutes;
	}
}
