/*
 * Describes a remote API call through the features it needs, an enabled flag and a priority, with
 * execute running the call against a service client and reporting to a task completer. Builder
 * collects the settings and hands them to BuiltApiMethod, and a client must be set before build.
 */
package app.core;

import com.google.android.gms.common.Feature;

public abstract class ApiMethod {
    public final Feature[] features;
    public final boolean enabled;
    public final int priority;

    public ApiMethod(Feature[] features, boolean enabled, int priority) {
        this.features = features;
        // Enabled is forced to false whenever features is null, whatever flag was passed; a
        // builder left at its default true with no setFeatures produces a disabled method.
        this.enabled = features != null && enabled;
        this.priority = priority;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final Feature[] getFeatures() {
        return this.features;
    }

    public abstract void execute(ServiceApi.Client client, TaskCompleter taskCompleter);

    public static class Builder {
        public RemoteCall client;
        public Feature[] featureArray;
        public boolean enabled = true;
        /**
         * The builder has no setter for priority, so built methods get 0 unless the field is
         * assigned directly.
         */
        public int priority = 0;

        private Builder() {
        }

        public Builder setFeatures(Feature... features) {
            this.featureArray = features;
            return this;
        }

        public Builder setClient(RemoteCall client) {
            this.client = client;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ApiMethod build() {
            // Building requires an earlier setClient call; the check runs before any object is
            // constructed.
            Conditions.checkArgument(this.client != null, "execute parameter required");
            return new BuiltApiMethod(this, this.featureArray, this.enabled, this.priority);
        }
    }
}
