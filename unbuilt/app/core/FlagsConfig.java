/*
 * Immutable settings used to create typed flag values; each flag method passes this config, the
 * flag name and a default to a FlagValue factory. The with methods return new copies with one
 * setting changed rather than altering this instance. withSkipGServices rejects skipping when a
 * prefix or a skip condition is already set.
 */
package app.core;

import android.net.Uri;

public final class FlagsConfig {

    public final String packageName;

    public final Uri contentUri;

    public final String prefix;

    public final String suffix;

    public final boolean skipGServices;

    public final boolean debugMode;

    public final boolean skipGServicesAlways;

    public final boolean overrideFlags;

    public final GServicesCondition skipCondition;

    // The default value argument is not used; every double flag is created with -3.0.
    public final FlagValue doubleFlag(String flag, double default_) {
        return FlagValue.createDouble(this, flag, -3.0, true);
    }

    /**
     * The long, string and boolean flags keep the caller's default, unlike doubleFlag.
     */
    public final FlagValue longFlag(String flag, long default_) {
        return FlagValue.createLong(this, flag, default_, true);
    }

    public final FlagValue stringFlag(String flag, String default_) {
        return FlagValue.createString(this, flag, default_, true);
    }

    public final FlagValue booleanFlag(String flag, boolean default_) {
        return FlagValue.createBoolean(this, flag, default_, true);
    }

    public FlagsConfig(Uri contentUri) {
        // The short constructor leaves packageName and skipCondition null, uses an empty prefix
        // and suffix, and turns every boolean option off.
        this(null, contentUri, "", "", false, false, false, false, null);
    }

    /**
     * Unlike withSkipGServices, this copy sets skipGServicesAlways without checking the prefix or
     * the skip condition.
     */
    public final FlagsConfig withSkipGServicesAlways() {

        return new FlagsConfig(packageName, contentUri, prefix, suffix, skipGServices, debugMode, true, overrideFlags, skipCondition);
    }

    /**
     * Throws IllegalStateException when the prefix is non-empty or a skip condition exists;
     * otherwise it copies every field with skipGServices set to true.
     */
    public final FlagsConfig withSkipGServices() {
        if (!prefix.isEmpty()) {
            throw new IllegalStateException("Cannot set GServices prefix and skip GServices");
        }
        if (skipCondition != null) {
            throw new IllegalStateException("Cannot skip gservices both always and conditionally");
        }
        return new FlagsConfig(packageName, contentUri, prefix, suffix, true, debugMode, skipGServicesAlways, overrideFlags, skipCondition);
    }

    public FlagsConfig(String packageName, Uri contentUri, String prefix, String suffix, boolean skipGServices, boolean debugMode, boolean skipGServicesAlways, boolean overrideFlags, GServicesCondition skipCondition) {
        this.packageName = packageName;
        this.contentUri = contentUri;
        this.prefix = prefix;
        this.suffix = suffix;
        this.skipGServices = skipGServices;
        this.debugMode = debugMode;
        this.skipGServicesAlways = skipGServicesAlways;
        this.overrideFlags = overrideFlags;
        this.skipCondition = skipCondition;
    }
}
