/*
 * Holds one static check, and that check returns true on every call.
 */
package app.core;

public abstract class FeatureFlags2 {
    public static boolean isAlwaysEnabled() {
        return true;
    }
}
