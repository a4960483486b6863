/*
 * Provides a static availability check whose only possible result is true.
 */
package app.core;

public abstract class FeatureChecks {

    public static boolean isAvailable() {
        return true;
    }
}
