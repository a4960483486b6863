package app.core;

/**
 * Decides whether, and after how long, a session spec is tried again.
 */
public interface ReconnectPolicy {
    /** A connection on this spec has been established. */
    void onStart();

    /** Waits as long as the policy wants before the next attempt; false gives the spec up. */
    boolean waitBeforeReconnect();

    /** Forgets earlier failed attempts. */
    void reset();
}
