/*
 * One-shot hand-off of a Bundle from a callback thread to a waiting caller, with typed reads of
 * the value stored under key r.
 */
package app.core;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleFuture extends BundleReceiverStub {
    /**
     * Holds the received Bundle and also serves as the monitor for wait and notify; set records
     * arrival so a late caller does not wait.
     */
    public final AtomicReference<Bundle> cv = new AtomicReference<>();
    public boolean set;

    public static <T> T castBundleValue(Bundle bundle, Class<T> cls) {
        // A null bundle or a missing key gives null; a value of another type is logged under tag
        // AM and the ClassCastException is rethrown.
        Object obj = bundle == null ? null : bundle.get("r");
        if (obj == null) {
            return null;
        }
        try {
            return cls.cast(obj);
        } catch (ClassCastException e) {
            String canonicalName = cls.getCanonicalName();
            String canonicalName2 = obj.getClass().getCanonicalName();
            Log.w("AM", String.format("Unexpected object type. Expected, Received" + ": %s, %s", canonicalName, canonicalName2), e);
            throw e;
        }
    }

    public final Bundle awaitBundle(long timeoutMillis) {
        synchronized (this.cv) {
            // Waits once for up to timeoutMillis when nothing has arrived, and a timeout of 0
            // waits with no limit, as Object.wait does. On timeout it returns whatever is stored,
            // possibly null; on interrupt it returns null.
            if (!this.set) {
                try {
                    this.cv.wait(timeoutMillis);
                } catch (InterruptedException e) {
                    return null;
                }
            }
            return this.cv.get();
        }
    }

    @Override
    public final void onBundleReceived(Bundle bundle) {
        synchronized (this.cv) {
            try {
                // Value and flag change under the same lock awaitBundle checks, so a waiter cannot
                // miss the arrival; notify in finally wakes a waiting thread after the update.
                this.cv.set(bundle);
                this.set = true;
            } finally {
                this.cv.notify();
            }
        }
    }

    public final Long getLong(long timeoutMillis) {
        // Example: with a Long stored under r, getLong returns it; after a timeout with no bundle
        // it returns null.
        return castBundleValue(awaitBundle(timeoutMillis), Long.class);
    }

    public final String getString(long timeoutMillis) {
        return castBundleValue(awaitBundle(timeoutMillis), String.class);
    }
}
