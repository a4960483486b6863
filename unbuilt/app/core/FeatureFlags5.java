package app.core;

import com.google.common.collect.ImmutableMultimap;

/**
 * This class provides information about enabled feature flags.
 */
public final class FeatureFlags5 {

    public final boolean flagsRestricted;

    public FeatureFlags5(BuildInfo buildInfo) {
        NullChecks.checkNotNull(buildInfo, "BuildInfo must be non-null");
        // Fixed at construction; later build info changes are not seen.
        this.flagsRestricted = !buildInfo.allowsAllFlags();
    }

    /**
     * Checks whether the provided feature flag is enabled.
     *
     * @param flagName an instance of {@code String}. Cannot be {@code null}.
     * @return {@code true} if the feature flag for the provided {@code flagName} is enabled, otherwise - {@code false}.
     */
    public final boolean isFlagEnabled(String flagName) {
        NullChecks.checkNotNull(flagName, "flagName must not be null");
        // Without restriction every flag counts as enabled, even unknown ones.
        if (!flagsRestricted) {
            return true;
        }
        // Checked against the flag store each call, so store updates take effect.
        return ((ImmutableMultimap) FlagStore.flags.get()).b(flagName);
    }
}
