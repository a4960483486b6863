/*
 * Declares three independent boolean checks that an implementation must answer, none with a
 * default.
 */
package app.core;

public interface FeatureGate {
    boolean isEnabled();

    boolean isActive();

    boolean isAllowed();
}
