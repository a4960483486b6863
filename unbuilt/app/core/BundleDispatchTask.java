/*
 * Captures a dispatch request so it can run later as a Runnable. The owner, bundle, two listeners
 * and timestamp are stored unchanged and passed to ScreenService.dispatch when run is called.
 */
package app.core;

import android.os.Bundle;

public final class BundleDispatchTask implements Runnable {
    public final ScreenService owner;
    public final ScreenState listener;
    public final Bundle params;
    public final long timestamp;
    public final ScreenState fallbackListener;

    /**
     * In this constructor, params comes before listener, and wrappedListener is stored as
     * fallbackListener.
     */
    public BundleDispatchTask(ScreenService owner, Bundle params, ScreenState listener, ScreenState wrappedListener, long timestamp) {
        this.params = params;
        this.listener = listener;
        this.fallbackListener = wrappedListener;
        this.timestamp = timestamp;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ScreenService.dispatch(owner, params, listener, fallbackListener, timestamp);
    }
}
