/*
 * Wraps each broadcast in a partial wake lock: onReceive creates a fresh lock, acquires it, runs
 * the subclass's handleReceive and releases it in finally, so the lock is freed even when
 * handleReceive throws.
 */
package eu.inmite.lag.radio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Execute base class code in wakelock and call child class for more functionality
 */
public abstract class WakeLockReceiver extends BroadcastReceiver {

    /**
     * Runs on the receiving thread while the wake lock is held; subclasses put their work here.
     */
    protected abstract void handleReceive(final Context context, final Intent intent);

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        final PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");

        wakeLock.acquire();
        try {
            handleReceive(context, intent);
        } finally {
            wakeLock.release();
        }
    }
}
