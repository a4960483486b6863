/*
 * One static on/off flag, default true, read through INSTANCE.isEnabled.
 */
package app.core;

public final class FeatureFlags10 {
    public static final FeatureFlags10 INSTANCE = new FeatureFlags10();
    public static boolean enabled = true;

    public final boolean isEnabled() {
        return enabled;
    }
}
