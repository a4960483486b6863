/*
 * A task queued on a measurement service that forwards an activity's save-instance-state event to
 * the service's callback target. execute looks the target up through the owner's service and
 * checks it is not null, then passes the wrapped activity, the bundle future for the reply and the
 * task's timestamp.
 */
package app.core;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivitySaveStateCallback extends MeasurementService.Task {
	public final Activity activity;
	public final BundleFuture listener;

	public final MeasurementService.LifecycleCallbacks owner;

	@Override
	public final void execute() throws RemoteException {
		((ActivityCallbackTarget)Preconditions.checkNotNull(MeasurementService.getService(owner.service))).onActivitySaveInstanceState(ObjectWrapper.wrap(activity), listener, timestamp);
	}

	public ActivitySaveStateCallback(MeasurementService.LifecycleCallbacks owner, Activity activity, BundleFuture listener) {
		// Task is an inner class, so its enclosing instance is given explicitly as the owner's
		// service.
		owner.service.super();
		this.activity = activity;
		this.listener = listener;
		this.owner = owner;
	}
}
