package app.core;

import com.fenvetro.pipestone.common.util.logging.LogLevel;

/**
 * Base of pipestone loggers: every named call goes to one of the three level methods, and only
 * when its level is loggable.
 */
public abstract class AbstractLogger implements Logger3 {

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

    @Override
    public void traceException(String str, Throwable th) {
        log(LogLevel.VERBOSE, str, th);
    }

    @Override
    public void critical(String str, Throwable th) {
        log(LogLevel.ERROR, str, th);
    }

    @Override
    public void debug(String str) {
        log(LogLevel.DEBUG, str);
    }

    @Override
    public void error(String str, Throwable th) {
        log(LogLevel.ERROR, str, th);
    }

    @Override
    public void fine(String str) {
        log(LogLevel.DEBUG, str);
    }

    @Override
    public void formatInfo(String str, Object... objArr) {
        if (isLoggable(LogLevel.INFO)) {
            logFormatted(LogLevel.INFO, str, objArr);
        }
    }

    @Override
    public void info(String str, Object... objArr) {
        formatInfo(str, objArr);
    }

    @Override
    public void notice(String str) {
        log(LogLevel.INFO, str);
    }

    @Override
    public void verbose(String str) {
        log(LogLevel.VERBOSE, str);
    }

    @Override
    public void warn(String str, Throwable th) {
        log(LogLevel.WARN, str, th);
    }
}
