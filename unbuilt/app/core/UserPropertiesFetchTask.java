/*
 * Fetches user properties from a remote measurement service and hands a Bundle to the listener.
 * run starts with an empty Bundle and looks up the connected service, returning early with an
 * error log when none is available. Otherwise it checks appInfo, converts the remote result into a
 * Bundle and tells the client that the call completed. A RemoteException is logged rather than
 * propagated.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzo;

public final class UserPropertiesFetchTask implements Runnable {
    public final MeasurementServiceClient service;
    public final String packageName;
    public final String origin;
    public final zzo appInfo;
    public final boolean includeInternal;
    public final BundleReceiver listener;

    public UserPropertiesFetchTask(MeasurementServiceClient service, String packageName, String origin, zzo appInfo, boolean includeInternal, BundleReceiver listener) {
        this.packageName = packageName;
        this.origin = origin;
        this.appInfo = appInfo;
        this.includeInternal = includeInternal;
        this.listener = listener;
        this.service = service;
    }

    @Override
    public final void run() {
        Bundle bundle = new Bundle();
        try {
            MeasurementService remoteService = MeasurementServiceClient.getService(this.service);
            if (remoteService == null) {
                this.service.getLog().error().log("Failed to get user properties; not connected to service", this.packageName, this.origin);
                return;
            }
            Preconditions.checkNotNull(this.appInfo);
            bundle = UserPropertyUtils.toBundle(remoteService.getUserProperties(this.packageName, this.origin, this.includeInternal, this.appInfo));
            // Completion is signaled only after a successful fetch and conversion.
            MeasurementServiceClient.onServiceCallCompleted(this.service);
        } catch (RemoteException e) {
            this.service.getLog().error().log("Failed to get user properties; remote exception", this.packageName, e);
        } finally {
            // The finally block runs on every exit path, including the early return, so the
            // listener receives the empty Bundle when the service is missing or the call fails.
            this.service.getResultDispatcher().deliverBundle(this.listener, bundle);
        }
    }
}
