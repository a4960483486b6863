/*
 * Carries two fetch settings, a timeout and a minimum interval between fetches, built through the
 * nested builder. The builder starts from defaults, and setMinimumFetchInterval can override the
 * interval. build passes the builder to the FetchSettings constructor, which copies both values
 * through the static accessors into final fields.
 */
package app.core;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class FetchSettings {

    public final long fetchTimeout;

    public final long minimumFetchInterval;

    public long getFetchTimeout() {
        return this.fetchTimeout;
    }

    public long getMinimumFetchInterval() {
        return this.minimumFetchInterval;
    }

    public FetchSettings(FetchSettingsBuilder fetchSettingsBuilder) {
        this.fetchTimeout = FetchSettingsBuilder.getFetchTimeout(fetchSettingsBuilder);
        this.minimumFetchInterval = FetchSettingsBuilder.getMinimumFetchInterval(fetchSettingsBuilder);
    }

    public static class FetchSettingsBuilder {

        /**
         * Starts at 60. This builder has no setter for it, so writing the public field is the only
         * way to change it.
         */
        public long fetchTimeout = 60L;
        /**
         * The default interval comes from the ConfigFetchHandler constant.
         */
        public long minimumFetchInterval = ConfigFetchHandler.j;

        public static long getFetchTimeout(FetchSettingsBuilder fetchSettingsBuilder) {
            return fetchSettingsBuilder.fetchTimeout;
        }

        public static long getMinimumFetchInterval(FetchSettingsBuilder fetchSettingsBuilder) {
            return fetchSettingsBuilder.minimumFetchInterval;
        }

        public FetchSettings build() {
            return new FetchSettings(this);
        }

        public FetchSettingsBuilder setMinimumFetchInterval(long interval) {
            // Zero is accepted. A negative value, such as -1, throws IllegalArgumentException
            // naming that value and leaves the current interval unchanged.
            if (interval >= 0) {
                this.minimumFetchInterval = interval;
                return this;
            }
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + interval + " is an invalid argument");
        }
    }
}
