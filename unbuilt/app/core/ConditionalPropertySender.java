/*
 * Runnable that sends a conditional user property through its owner's measurement service. With no
 * service available, it logs, discards the data and returns without calling afterServiceCall.
 * Otherwise it dispatches through the owner, passing null instead of the property when
 * nullifyValue is set, together with params. The other branch sends straight to the service and
 * picks the call by whether propertyCopy.d is empty.
 */
package app.core;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzo;

public final class ConditionalPropertySender implements Runnable {
    /**
     * When true, null is dispatched in place of property.
     */
    public final boolean nullifyValue;
    public final zzae property;
    public final zzo params;
    public final boolean useDirectService = true;
    public final zzae propertyCopy;
    public final MeasurementServiceClient owner;

    public ConditionalPropertySender(MeasurementServiceClient owner, boolean flag, zzo zzo, boolean nullifyValue, zzae property, zzae propertyCopy) {
        this.params = zzo;
        this.nullifyValue = nullifyValue;
        this.property = property;
        this.propertyCopy = propertyCopy;
        this.owner = owner;
    }

    @Override
    public final void run() {
        MeasurementService service = MeasurementServiceClient.getService(this.owner);
        if (service == null) {
            this.owner.getLogger().error().log("Discarding data. Failed to send conditional user property to service");
            return;
        }
        if (this.useDirectService) {
            NullChecks.checkNotNull(this.params);
            this.owner.dispatchConditionalProperty(service, this.nullifyValue ? null : this.property, this.params);
        } else {
            try {
                if (TextUtils.isEmpty(this.propertyCopy.d)) {
                    NullChecks.checkNotNull(this.params);
                    service.sendConditionalProperty(this.property, this.params);
                } else {
                    service.sendConditionalPropertyDirect(this.property);
                }
            } catch (RemoteException remoteException) {
                // A RemoteException is logged rather than rethrown, so the run still reaches
                // afterServiceCall.
                this.owner.getLogger().error().logWithValue("Failed to send conditional user property to the service", remoteException);
            }
        }
        // Runs after either branch but is skipped by the early return when no service exists.
        MeasurementServiceClient.afterServiceCall(this.owner);
    }
}
