/*
 * A flag check whose static isEnabled returns true on every call.
 */
package app.core;

public abstract class FeatureFlags8 {
    public static boolean isEnabled() {
        return true;
    }
}
