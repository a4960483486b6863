/*
 * Reports whether a boolean flag for the measurement package is on. The flag is defined once in
 * the static initializer with default false and with GServices lookups skipped.
 */
package app.core;

public final class PersistedConfigFlag implements DefensiveCopiesConfig {
    public static final FlagValue defensiveCopiesFlag;

    static {
        defensiveCopiesFlag = new FlagsConfig(FlagUris.forPackage("com.google.android.gms.measurement"))
                .withSkipGServices()
                .withSkipGServicesAlways()
                .booleanFlag("measurement.persisted_config_defensive_copies", false);
    }

    @Override
    public final boolean isDefensiveCopiesEnabled() {
        return ((Boolean) defensiveCopiesFlag.get()).booleanValue();
    }
}
