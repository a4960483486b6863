/*
 * A single-method interface that supplies a time value in milliseconds as a long.
 */
package app.core;

public interface MillisClock {
    long getTimeMillis();
}
