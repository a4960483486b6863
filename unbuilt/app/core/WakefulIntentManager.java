/*
 * Keeps the device awake while intents are handed off. One wake lock is created lazily in a static
 * field. Sending or starting marks the intent with a boolean extra and acquires the lock with a
 * one-minute timeout, and completing a marked intent clears the mark and releases the lock.
 * Sending, starting and completing all synchronize on LOCK.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

public abstract class WakefulIntentManager {
    public static final Object LOCK = new Object();
    public static final long WAKE_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(1);

    public static WakeLock wakeLock;

    public static void acquireWakeLock(Context context) {
        // The lock is built only while the field is null, so later calls reuse the lock made with
        // the first caller's context.
        if (wakeLock == null) {
            WakeLock wakeLock = new WakeLock(context, 1, "wake:com.google.firebase.iid.WakeLockHolder");
            WakefulIntentManager.wakeLock = wakeLock;
            wakeLock.setReferenceCounted(true);
        }
    }

    public static void completeWakefulIntent(Intent intent) {
        synchronized (LOCK) {
            // Only an intent that still carries the mark releases the lock. Because the mark is
            // cleared first, a second completion of the same intent releases nothing.
            if (wakeLock != null && isWakefulIntent(intent)) {
                setWakefulIntent(intent, false);
                wakeLock.release();
            }
        }
    }

    public static boolean isWakefulIntent(Intent intent) {
        return intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
    }

    public static void sendWakefulTask(Context context, WakefulTaskSender wakefulTaskSender, Intent intent) {
        synchronized (LOCK) {
            acquireWakeLock(context);

            boolean isWakeful = isWakefulIntent(intent);
            setWakefulIntent(intent, true);

            // The lock is acquired only if the intent was not already marked, so re-sending a
            // marked intent adds no further acquire.
            if (!isWakeful) {
                wakeLock.acquire(WAKE_TIMEOUT_MILLIS);
            }

            // The listener completes the intent when the returned task finishes, so the release
            // follows the send.
            wakefulTaskSender.send(intent).addOnCompleteListener(task -> completeWakefulIntent(intent));
        }
    }

    public static void setWakefulIntent(Intent intent, boolean z) {
        intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", z);
    }

    public static ComponentName startWakefulService(Context context, Intent intent) {
        synchronized (LOCK) {
            acquireWakeLock(context);

            boolean isWakeful = isWakefulIntent(intent);
            setWakefulIntent(intent, true);

            ComponentName startService = context.startService(intent);
            // A null result returns before any acquire, so the lock is not taken for a service
            // that did not start.
            if (startService == null) {
                return null;
            }

            if (!isWakeful) {
                wakeLock.acquire(WAKE_TIMEOUT_MILLIS);
            }

            return startService;
        }
    }
}
