/*
 * Implements a logger that discards everything: isLoggable reports false for every level, and each
 * output method has an empty body. The shared INSTANCE lets callers use one object wherever a
 * logger is required.
 */
package app.core;

import com.fenvetro.pipestone.common.util.logging.LogLevel;

public class NoOpLogger extends AbstractLogger {

    public static final PipestoneLogger INSTANCE = new NoOpLogger();

    @Override
    public boolean isLoggable(LogLevel level) {
        return false;
    }

    @Override
    public void logAtLevel(LogLevel level, String message) {

    }

    @Override
    public void logFormatted(LogLevel level, String format, Object... args) {

    }

    @Override
    public void logWithCause(LogLevel level, String message, Throwable cause) {

    }
}
