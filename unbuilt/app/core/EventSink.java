package app.core;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

/**
 * Event sink that also counts dropped events by reason and source.
 */
public interface EventSink {
    /**
     * Records events that have been dropped.
     */
    void recordDropped(long count, LogEventDropped.Reason reason, String source);

    Envelope getPending();

    void flush();
}
