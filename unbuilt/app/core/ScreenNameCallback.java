/*
 * A remote task that asks the analytics service for the current screen name and passes it to the
 * listener. If an error occurs, the listener receives null instead.
 */
package app.core;

import android.os.RemoteException;

public final class ScreenNameCallback extends MeasurementService.Stub {
    public final ResultListener callback;
    public final MeasurementService owner;

    public ScreenNameCallback(MeasurementService measurementService, ResultListener resultListener) {
        // The qualified super call binds this inner-class instance to the given outer service.
        measurementService.super();
        this.callback = resultListener;
        this.owner = measurementService;
    }

    @Override
    public final void execute() throws RemoteException {
        ((FirebaseAnalyticsService) Checks.checkNotNull(MeasurementService.getService(this.owner))).getCurrentScreenName(this.callback);
    }

    @Override
    public final void onError() {
        // The listener always gets a callback, null on failure, so a caller waiting on it is not
        // left without an answer.
        this.callback.onResult(null);
    }
}
