package app.core;

/**
 * Told when a fling has come to rest.
 */
public interface FlingStopListener {
    void onStopFling();
}
