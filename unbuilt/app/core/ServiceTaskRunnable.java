/*
 * Runnable that passes one stored request to the service's manager, asking the manager to
 * initialize first so setup comes before the request is handled.
 */
package app.core;

import com.google.android.gms.measurement.internal.zzo;

public final class ServiceTaskRunnable implements Runnable {
    public final zzo request;
    public final MeasurementServiceBinder service;

    public ServiceTaskRunnable(MeasurementServiceBinder service, zzo request) {
        this.request = request;
        this.service = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MeasurementServiceBinder.getManager(this.service).ensureInitialized();
        MeasurementServiceBinder.getManager(this.service).handleRequest(this.request);
    }
}
