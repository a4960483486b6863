/*
 * Captures a trace sink, a tag and a duration so that recording can happen later; run passes all
 * three to TraceSink.record.
 */
package app.core;

public final class DeferredRunnable implements Runnable {

    public final String tag;
    public final long durationMillis;
    public final TraceSink sink;

    public DeferredRunnable(TraceSink sink, String tag, long durationMillis) {
        this.tag = tag;
        this.durationMillis = durationMillis;
        this.sink = sink;
    }

    @Override
    public final void run() {
        TraceSink.record(sink, tag, durationMillis);
    }
}
