/*
 * Receives analytics bridge messages, takes an event name and a parameter bundle from each, and
 * forwards the event to one of two sinks. The sink is chosen per event from a key in the
 * parameters. Either sink may be unset, and then the event is dropped.
 */
package app.core;

import android.os.Bundle;

import java.util.Locale;

public class AnalyticsEventRelay implements AnalyticsBridge.Listener {

    public EventSink defaultSink;
    public EventSink clxSink;

    @Override
    public void onMessage(int what, Bundle extras) {
        AppLogger.get().verbose(String.format(Locale.US,
                "Analytics listener received message. ID: %d, Extras: %s",
                what, extras));
        // Messages without extras or without a name string are only logged, never dispatched.
        if (extras != null) {
            final String messageName = extras.getString("name");
            if (messageName != null) {
                Bundle params = extras.getBundle("params");
                // A missing params bundle becomes an empty one, so logEvent can read the routing
                // key from it.
                if (params == null) {
                    params = new Bundle();
                }
                this.logEvent(messageName, params);
            }
        }
    }

    public final void logEvent(final String messageName, final Bundle params) {
        final EventSink eventSink =
                "clx".equals(params.getString("_o")) ? this.clxSink : this.defaultSink;
        dispatchEvent(eventSink, messageName, params);
    }

    public static void dispatchEvent(
            final EventSink handler,
            final String name,
            final Bundle params
    ) {
        // An unset sink silently drops the event.
        if (handler == null) {
            return;
        }
        handler.send(name, params);
    }

    public void setDefaultSink(EventSink defaultSink) {
        this.defaultSink = defaultSink;
    }

    public void setClxSink(EventSink clxSink) {
        this.clxSink = clxSink;
    }

}
