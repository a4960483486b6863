/*
 * Registers consent-related flags on one config, built with the two skip options shown, when the
 * class is initialised. There are three boolean flags defaulting to true and one long flag. Only
 * the long flag is kept, and getVersion unboxes its current value.
 */
package app.core;

public final class ConsentFeatureFlags implements StorageConsentConfig {
    public static final FlagValue consentSupportVersion;

    static {
        FlagsConfig flagsConfigWithSkipGServicesAlways = new FlagsConfig(FlagSource.forPackage("com.google.android.gms.measurement")).withSkipGServices().withSkipGServicesAlways();
        flagsConfigWithSkipGServicesAlways.booleanFlag("measurement.client.consent_state_v1", true);
        flagsConfigWithSkipGServicesAlways.booleanFlag("measurement.client.3p_consent_state_v1", true);
        flagsConfigWithSkipGServicesAlways.booleanFlag("measurement.service.consent_state_v1_W36", true);
        consentSupportVersion = flagsConfigWithSkipGServicesAlways.longFlag("measurement.service.storage_consent_support_version", 203600L);
    }

    @Override
    public final long getVersion() {
        // The cast and the unboxing assume get returns a non-null Long.
        return (Long) consentSupportVersion.get();
    }
}
