/*
 * Calls PlaybackService.stopPlayback when its broadcast arrives; the base class holds a partial
 * wake lock while this runs, so the device stays awake during the call.
 */
package eu.inmite.lag.radio.receiver;

import android.content.Context;
import android.content.Intent;

import eu.inmite.lag.radio.playback.PlaybackService;
import eu.inmite.lag.radio.util.Logger;

public class SleepReceiver extends WakeLockReceiver {

	private final static String logTag = Logger.getClassTag(SleepReceiver.class);

	@Override
	protected void handleReceive(Context context, Intent intent) {
		PlaybackService.stopPlayback(context);
		Logger.logWarning(logTag, "Service stopped from sleep alarm!");
	}
}
