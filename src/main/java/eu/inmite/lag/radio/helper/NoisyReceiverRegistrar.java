/*
 * Tracks registration in one flag so calls pair up: a second register adds no second registration,
 * and unregister without register never reaches Context.unregisterReceiver, which throws
 * IllegalArgumentException for a receiver it does not know.
 */
package eu.inmite.lag.radio.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Registers a receiver for audio becoming noisy (headphones unplugged); each call is safe twice.
 */
public class NoisyReceiverRegistrar {

	private final Context context;
	private final BroadcastReceiver receiver;
	private boolean registered;

	public NoisyReceiverRegistrar(Context context, BroadcastReceiver receiver) {
		this.context = context;
		this.receiver = receiver;
	}

	public void register() {
		if (!registered) {
			context.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
			registered = true;
		}
	}

	public void unregister() {
		if (registered) {
			context.unregisterReceiver(receiver);
			registered = false;
		}
	}
}
