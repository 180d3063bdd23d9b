/*
 * Sets and cancels one-shot RTC_WAKEUP alarms that broadcast an explicit Intent to a receiver
 * class; both paths build the same PendingIntent, so cancelAlarm finds what scheduleAlarm set.
 */
package eu.inmite.lag.radio.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Wakes the device at a time to broadcast to a receiver; one alarm per receiver class.
 */
public class AlarmHelper {

	public static void scheduleAlarm(Class<?> receiverClass, Context context, long timeMs) {
		getAlarmManager(context).set(AlarmManager.RTC_WAKEUP, timeMs, createIntent(receiverClass, context));
	}

	public static void cancelAlarm(Class<?> receiverClass, Context context) {
		getAlarmManager(context).cancel(createIntent(receiverClass, context));
	}

	private static AlarmManager getAlarmManager(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	private static PendingIntent createIntent(Class<?> receiverClass, Context context) {
		// Request code 0 and an extras-free explicit intent give equal PendingIntents per receiver
		// class, so scheduling again replaces the earlier alarm.
		return PendingIntent.getBroadcast(context, 0, new Intent(context, receiverClass), PendingIntent.FLAG_IMMUTABLE);
	}
}
