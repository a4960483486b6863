package app.core;

import java.util.Map;

/**
 * Receives one error report with a name, a numeric code, the cause, raw data and extra values.
 */
public interface ErrorReporter {
    void report(String name, int code, Throwable error, byte[] data, Map extras);

    void onError(Throwable error);
}
