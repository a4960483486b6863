/*
 * Reports two independent boolean states: whether something is active, and whether it is
 * available.
 */
package app.core;

public interface AvailabilityChecker {
    boolean isActive();
    boolean isAvailable();
}
