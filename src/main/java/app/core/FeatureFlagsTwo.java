/*
 * Holds one static check, and that check returns true on every call.
 */
package app.core;

public abstract class FeatureFlagsTwo {
    public static boolean isSupported() {
        return true;
    }
}
