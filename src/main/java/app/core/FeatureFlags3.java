/*
 * Holds one static check that returns true on every call.
 */
package app.core;

public abstract class FeatureFlags3 {
    public static final boolean alwaysEnabled() {
        return true;
    }
}
