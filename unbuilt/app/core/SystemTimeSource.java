/*
 * Supplies the current wall-clock time in milliseconds since the epoch.
 */
package app.core;

public class SystemTimeSource implements TimeSource {
    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
