/*
 * Task bound to a MeasurementService; execute passes its Bundle and the inherited timestamp to the
 * service's delegate, cast to ActivityCallbackTarget, through setConditionalUserProperty.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

public final class SetConditionalPropertyTask extends MeasurementService.Stub {
    public final Bundle params;
    public final MeasurementService owner;

    public SetConditionalPropertyTask(MeasurementService appTheme, Bundle params) {
        // appTheme.super() makes this Stub an inner instance of the given MeasurementService,
        // which is what getDelegate is later called on through owner.
        appTheme.super();
        this.params = params;
        this.owner = appTheme;
    }

    @Override
    public final void execute() throws RemoteException {
        ((ActivityCallbackTarget) Preconditions.checkNotNull(MeasurementService.getDelegate(this.owner))).setConditionalUserProperty(this.params, this.timestamp);
    }
}
