package app.core;

public abstract class FeatureFlags12 {

    /**
     * @return always true
     */
    public static boolean isSupported() {
        // No runtime check is made here, so every caller sees support.
        return true;
    }
}
