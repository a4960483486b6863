/*
 * Runnable that sends a bundle of default event parameters, together with the service info, to the
 * measurement service held by a ServiceConnectionManager. It logs an error when no service is
 * available or when the remote call fails.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzo;

public final class DefaultParamsSendTask implements Runnable {

    public final ServiceConnectionManager owner;

    public final zzo serviceInfo;

    public final Bundle defaultParams;

    public DefaultParamsSendTask(ServiceConnectionManager owner, zzo serviceInfo, Bundle defaultParams) {
        this.serviceInfo = serviceInfo;
        this.defaultParams = defaultParams;
        this.owner = owner;
    }

    @Override
    public final void run() {
        MeasurementService service = ServiceConnectionManager.getService(owner);
        // With no service, the parameters are dropped after logging, and nothing here retries.
        if (service == null) {
            owner.getLogger().getError().log("Failed to send default event parameters to service");
            return;
        }
        try {
            Preconditions.checkNotNull(serviceInfo);
            service.setDefaultEventParameters(this.defaultParams, serviceInfo);
        } catch (RemoteException e) {
            owner.getLogger().getError().logWithValue("Failed to send default event parameters to service", e);
        }
    }
}
