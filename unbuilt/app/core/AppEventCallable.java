/*
 * When called, queries the owner's manager store for entries that match the app id, origin and
 * event name given at construction, and returns the result.
 */
package app.core;

import java.util.concurrent.Callable;

public final class AppEventCallable implements Callable {
    public final String appId;
    public final String origin;
    public final String eventName;
    public final MeasurementServiceImpl owner;

    public AppEventCallable(MeasurementServiceImpl owner, String appId, String origin, String eventName) {
        this.appId = appId;
        this.origin = origin;
        this.eventName = eventName;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        // The manager must be initialised before its store is read, which is why ensureInitialized
        // runs before the query.
        MeasurementServiceImpl.getManager(this.owner).ensureInitialized();
        return MeasurementServiceImpl.getManager(this.owner).getStore().query(this.appId, this.origin, this.eventName);
    }
}
