package app.core;

import com.fenvetro.pipestone.common.util.logging.LogLevel;

/**
 * Logging interface; isLoggable lets callers skip building messages for disabled levels.
 */
public interface PipestoneLogger {
    boolean isLoggable(LogLevel level);

    void logAtLevel(LogLevel level, String message);

    /**
     * Takes a format string and its arguments; others take plain text or a cause.
     */
    void logFormatted(LogLevel level, String format, Object... args);

    void logWithCause(LogLevel level, String message, Throwable cause);

    void traceException(String message, Throwable cause);

    void critical(String message, Throwable cause);

    void debug(String message);

    void error(String message, Throwable cause);

    void fine(String message);

    void formatInfo(String format, Object... args);

    void info(String format, Object... args);

    void notice(String message);

    void verbose(String message);

    void warn(String message, Throwable cause);
}
