/*
 * Callback contract for logging a named event with a second string, a Bundle of parameters and a
 * long value.
 */
package app.core;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String str, String str2, Bundle bundle, long j);
}
