/*
 * Immutable set of protocol options for a connection. The Builder fixes the API version and
 * registry up front and can only switch heartbeat and compression on. toString lists just the
 * version and the options that are on.
 */
package app.core;

/**
 * The protocol side of a connection: API version, the type registry for it, and whether the
 * client offers compression and keeps the connection alive with heartbeat packets.
 */
public class ConnectionSpec {
    public final int apiVersion;
    public final TypeRegistry registry;
    public final boolean heartbeat;
    public final boolean compression;

    public ConnectionSpec(int apiVersion, TypeRegistry registry, boolean heartbeat, boolean compression) {
        this.apiVersion = apiVersion;
        this.registry = registry;
        this.heartbeat = heartbeat;
        this.compression = compression;
    }

    @Override
    public String toString() {
        // For example, apiVersion 5 with compression and no heartbeat gives "api 5, compression".
        return "api " + apiVersion + (compression ? ", compression" : "") + (heartbeat ? ", heartbeat" : "");
    }

    /**
     * Both flags start false and have no setter back to false, so a spec built with no calls to
     * enable has both options off.
     */
    public static class Builder {
        public final int apiVersion;
        public final TypeRegistry registry;
        public boolean heartbeat;
        public boolean compression;

        public Builder(int apiVersion, TypeRegistry registry) {
            this.apiVersion = apiVersion;
            this.registry = registry;
        }

        public Builder enableHeartbeat() {
            heartbeat = true;
            return this;
        }

        public Builder enableCompression() {
            compression = true;
            return this;
        }

        /**
         * build can be called repeatedly, and each call makes a new spec from the flags as they
         * are now.
         */
        public ConnectionSpec build() {
            return new ConnectionSpec(apiVersion, registry, heartbeat, compression);
        }
    }
}
