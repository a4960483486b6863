/*
 * Wraps an activity in a MeasurementService.Stub task. When it runs, execute looks up the service
 * belonging to the callbacks' enclosing MeasurementService and requires it to be non-null. It then
 * reports the wrapped activity as resumed, together with the stub's timestamp.
 */
package app.core;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityResumeCallback extends MeasurementService.Stub {
    public final Activity activity;
    public final MeasurementService.LifecycleCallbacks callbacks;

    public ActivityResumeCallback(MeasurementService.LifecycleCallbacks callbacks, Activity activity) {
        // Stub is an inner class, so its constructor runs with the enclosing MeasurementService
        // held in callbacks.this$0 as the outer instance.
        callbacks.this$0.super();
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override // app.core.MeasurementService.Stub
    public final void execute() throws RemoteException {
        ((ActivityCallbackTarget) ArgumentChecks.checkNotNull(MeasurementService.serviceOf(this.callbacks.this$0))).onActivityResumed(WrapperFactory.wrap(this.activity), this.timestamp);
    }
}
