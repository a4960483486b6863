/*
 * Reports feature support; isSupported returns true unconditionally, with no checks.
 */
package app.core;

public abstract class FeatureFlags4 {
    public static boolean isSupported() {
        return true;
    }
}
