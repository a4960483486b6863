/*
 * Task bound to a MeasurementService that, when executed, reports through the service's proxy that
 * exposure of one ad unit has ended.
 */
package app.core;

import android.os.RemoteException;

public final class AdExposureEndTask extends MeasurementService.Stub {
    public final String adUnitId;
    public final MeasurementService owner;

    public AdExposureEndTask(MeasurementService owner, String adUnitId) {
        owner.super();
        this.adUnitId = adUnitId;
        this.owner = owner;
    }

    @Override
    public final void execute() throws RemoteException {
        ((ActivityCallbackTarget) Preconditions.checkNotNull(MeasurementService.getProxy(owner))).endAdUnitExposure(adUnitId, this.timestamp);
    }
}
