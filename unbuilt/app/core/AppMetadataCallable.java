/*
 * Callable that, on each call, creates a new InternalFunction named internal.appMetadata backed by
 * an AppMetadataProvider for the stored service and app id.
 */
package app.core;

import java.util.concurrent.Callable;

public final class AppMetadataCallable implements Callable {
    /**
     * Both fields are public and mutable, so a change affects every later call.
     */
    public String appId;
    public com.google.android.gms.measurement.internal.d measurementService;

    public AppMetadataCallable(com.google.android.gms.measurement.internal.d measurementService, String appId) {
        this.measurementService = measurementService;
        this.appId = appId;
    }

    @Override
    public final Object call() {
        return new InternalFunction("internal.appMetadata", new AppMetadataProvider(this.measurementService, this.appId));
    }
}
