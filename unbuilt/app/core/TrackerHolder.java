/*
 * Keeps a process-wide tracker that starts as a no-op instance; the field is volatile, so a
 * reassignment becomes visible to other threads.
 */
package app.core;

public abstract class TrackerHolder {

    public static final Marker2 NO_OP_TRACKER = new NoOpTracker(null);

    public static volatile Marker2 tracker = NO_OP_TRACKER;

    /**
     * Getter for {@link TrackerHolder#tracker}
     */
    public static Marker2 getTracker() {
        return tracker;
    }
}
