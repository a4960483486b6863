package app.core;

/** Interface for providing log information from the application. */
public interface LogSink {
    /**
     * Called when a message is logged by the application.
     *
     * @param text The message to log.
     */
    void logMessage(String text);

    /**
     * Called when an error occurs.
     *
     * @param exception The exception that occurred.
     */
    void logError(Exception exception);
}
