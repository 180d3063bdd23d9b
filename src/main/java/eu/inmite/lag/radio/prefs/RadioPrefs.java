/*
 * Stores the alarm, sleep timer and selected radio in the private "pref_settings"
 * SharedPreferences. Alarm and sleep each keep two values: the chosen time as total minutes, and
 * the absolute millisecond timestamp when it fires. A feature counts as active while its timestamp
 * lies in the future, and the clear methods write 0, which is always past. Every write uses
 * apply(), so it is queued rather than awaited.
 */
package eu.inmite.lag.radio.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.joda.time.DateTime;

import eu.inmite.lag.radio.app.RadioApp;
import eu.inmite.lag.radio.util.TimeUtils;

public class RadioPrefs
{
    public static boolean isAlarmActive()
    {
        long lastAlarmTime = getLastAlarmTime();
        return lastAlarmTime > System.currentTimeMillis();
    }

    public static boolean isSleepActive()
    {
        long lastSleepTime = getLastSleepTime();
        return lastSleepTime > System.currentTimeMillis();
    }

    public static int[] getAlarmTime()
    {
        // Defaults to 480 total minutes, 8:00, which TimeUtils.toHoursAndMinutes turns back into a
        // pair.
        int alarmTotalMinutes = getPreferences().getInt("alarmTime", 8 * 60);
        return TimeUtils.toHoursAndMinutes(alarmTotalMinutes);
    }

    public static int[] getSleepTime()
    {
        // Unlike the alarm, this is a delay, defaulting to 15 minutes.
        int sleepTotalMinutes = getPreferences().getInt("sleepTime", 15);
        return TimeUtils.toHoursAndMinutes(sleepTotalMinutes);
    }

    public static long getLastAlarmTime()
    {
        return getPreferences().getLong("lastAlarmTime", 0L);
    }

    public static long getLastSleepTime()
    {
        return getPreferences().getLong("lastSleepTime", 0L);
    }

    public static void clearLastAlarmTime()
    {
        getPreferences().edit().putLong("lastAlarmTime", 0L).apply();
    }

    public static void clearLastSleepTime()
    {
        getPreferences().edit().putLong("lastSleepTime", 0L).apply();
    }

    public static long setAlarmTime(int hours, int minutes)
    {
        long timestamp = nextTimestamp(hours, minutes);
        getPreferences().edit()
            .putInt("alarmTime", TimeUtils.toTotalMinutes(hours, minutes))
            .putLong("lastAlarmTime", timestamp)
            .apply();
        return timestamp;
    }

    public static long setSleepTime(int hours, int minutes)
    {
        // Sleep is relative to now: 0 h 15 min set at 22:00 fires at 22:15.
        long timestamp = new DateTime().plusHours(hours).plusMinutes(minutes).getMillis();
        getPreferences().edit()
            .putInt("sleepTime", TimeUtils.toTotalMinutes(hours, minutes))
            .putLong("lastSleepTime", timestamp)
            .apply();
        return timestamp;
    }

    public static String getSelectedRadio()
    {
        return getPreferences().getString("selectedRadio", "europa2sk");
    }

    public static void setSelectedRadio(String radioCode)
    {
        getPreferences().edit().putString("selectedRadio", radioCode).apply();
    }

    /**
     * @param hours Hours
     * @param minutes Minutes
     * @return Next timestamp of the alarm (today or tomorrow)
     */
    private static long nextTimestamp(int hours, int minutes)
    {
        // Starts from today's midnight in the default time zone with seconds at zero; Joda throws
        // for an hour outside 0 to 23 or a minute outside 0 to 59. Example: 7:30 requested at 9:00
        // lands on 7:30 tomorrow.
        DateTime alarmTime = new DateTime()
            .withTimeAtStartOfDay()
            .withHourOfDay(hours)
            .withMinuteOfHour(minutes);
        // When the result of isBeforeNow() is true, plusDays(1) is applied, matching the documented rule of today
        // or tomorrow.
        if (alarmTime.isBeforeNow())
        {
            alarmTime = alarmTime.plusDays(1);
        }
        return alarmTime.getMillis();
    }

    private static SharedPreferences getPreferences()
    {
        // Looked up on each call through the application context, so every method reads and writes
        // the same preferences file.
        return RadioApp.getAppContext().getSharedPreferences("pref_settings", Context.MODE_PRIVATE);
    }
}
