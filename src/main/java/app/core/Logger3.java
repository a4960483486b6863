package app.core;

import com.fenvetro.pipestone.common.util.logging.LogLevel;

/**
 * Logging interface; isLoggable lets callers skip building messages for disabled levels.
 */
public interface Logger3 {
    boolean isLoggable(LogLevel level);

    void logAtLevel(LogLevel level, String str);

    /**
     * Takes a format string and its arguments; others take plain text or a cause.
     */
    void logFormatted(LogLevel level, String str, Object... objArr);

    void logWithCause(LogLevel level, String str, Throwable th);

    void traceException(String str, Throwable th);

    void critical(String str, Throwable th);

    void debug(String str);

    void error(String str, Throwable th);

    void fine(String str);

    void formatInfo(String str, Object... objArr);

    void info(String str, Object... objArr);

    void notice(String str);

    void verbose(String str);

    void warn(String str, Throwable th);
}
