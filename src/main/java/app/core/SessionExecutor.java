package app.core;

/**
 * Runs the callbacks of a session (feed updates, action results) off the transport threads.
 */
public interface SessionExecutor {
    void execute(Runnable task);
}
