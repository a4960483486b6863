/*
 * Single-method interface that reports a yes-or-no availability through isAvailable.
 */
package app.core;

public interface Availability {
    boolean isAvailable();
}
