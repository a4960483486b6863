/*
 * Offers one static check, isEnabled, that unconditionally returns true.
 */
package app.core;

public abstract class FeatureFlags11 {

    public static boolean isEnabled() {
        return true;
    }
}
