/*
 * Divides the result of kotlin.time.b.v(millis) by 1000.0 and returns it as a double.
 */
package app.core;

public abstract class TimeUtils2 {
    public static final double millisToSeconds(long millis) {
        return kotlin.time.b.v(millis) / 1000.0D;
    }
}
