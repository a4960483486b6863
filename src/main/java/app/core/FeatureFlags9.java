/*
 * Provides a static support check whose only possible result is true.
 */
package app.core;

public abstract class FeatureFlags9 {

    public static boolean isSupported() {
        return true;
    }
}
