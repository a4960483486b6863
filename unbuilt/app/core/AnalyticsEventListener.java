/*
 * Forwards named analytics events from the event bus to a remote analytics holder. Each event is
 * sent as a bundle holding its name, its timestamp in milliseconds and a nested params bundle.
 */
package app.core;

import android.os.Bundle;

public final class AnalyticsEventListener implements EventBus.Listener {
    public final AnalyticsRemoteHolder analytics;

    public AnalyticsEventListener(AnalyticsRemoteHolder r1) {
        this.analytics = r1;
    }

    @Override
    public final void onEvent(String contextId, String eventName, Bundle extensions, long timestamp) {
        // Events that have no context id, or whose name EventNameFilter rejects, are dropped
        // without any log.
        if (contextId != null && EventNameFilter.isAllowed(eventName)) {
            Bundle bundle = new Bundle();
            bundle.putString("name", eventName);
            bundle.putLong("timestampInMillis", timestamp);
            bundle.putBundle("params", extensions);
            AnalyticsRemoteHolder.getRemote(this.analytics).logEvent(3, bundle);
        }
    }
}
