package app.core;

import java.util.Map;

/**
 * Receives one error report with a name, a numeric code, the cause, raw data and extra values. As a
 * Reporter (what the env resolver and the push service report to), a result map is one
 * report named "result" carrying the map as its extras.
 */
public interface ErrorReporter extends Reporter {
    void report(String name, int code, Throwable error, byte[] data, Map extras);

    void onError(Throwable error);

    @Override
    default void onSuccess(Map<String, String> map) {
        report("result", 0, null, null, map);
    }
}
