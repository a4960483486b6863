/*
 * Maps each named logging call to a LogLevel and checks isLoggable before the subclass's writer
 * runs. Plain messages go to logAtLevel, messages with a cause go to logWithCause, and format
 * strings go to logFormatted. Several names share a level: debug and fine both log at DEBUG, and
 * critical and error both log at ERROR.
 */
package app.core;

import com.fenvetro.pipestone.common.util.logging.LogLevel;

/**
 * Base of pipestone loggers: every named call goes to one of the three level methods, and only
 * when its level is loggable.
 */
public abstract class AbstractLogger implements PipestoneLogger {

    /**
     * Final, so a subclass cannot skip the level check when it overrides the named methods.
     */
    public final void log(LogLevel level, String message) {
        if (isLoggable(level)) {
            logAtLevel(level, message);
        }
    }

    public final void log(LogLevel level, String message, Throwable cause) {
        if (isLoggable(level)) {
            logWithCause(level, message, cause);
        }
    }

    /**
     * traceException logs at VERBOSE, the lowest level here, so its cause appears only when
     * VERBOSE is loggable.
     */
    @Override
    public void traceException(String message, Throwable cause) {
        log(LogLevel.VERBOSE, message, cause);
    }

    @Override
    public void critical(String message, Throwable cause) {
        log(LogLevel.ERROR, message, cause);
    }

    @Override
    public void debug(String message) {
        log(LogLevel.DEBUG, message);
    }

    @Override
    public void error(String message, Throwable cause) {
        log(LogLevel.ERROR, message, cause);
    }

    @Override
    public void fine(String message) {
        log(LogLevel.DEBUG, message);
    }

    /**
     * The check comes before logFormatted, so the arguments are not formatted while INFO is off.
     */
    @Override
    public void formatInfo(String format, Object... args) {
        if (isLoggable(LogLevel.INFO)) {
            logFormatted(LogLevel.INFO, format, args);
        }
    }

    /**
     * info delegates to formatInfo, so overriding formatInfo changes info as well.
     */
    @Override
    public void info(String format, Object... args) {
        formatInfo(format, args);
    }

    @Override
    public void notice(String message) {
        log(LogLevel.INFO, message);
    }

    @Override
    public void verbose(String message) {
        log(LogLevel.VERBOSE, message);
    }

    @Override
    public void warn(String message, Throwable cause) {
        log(LogLevel.WARN, message, cause);
    }
}
