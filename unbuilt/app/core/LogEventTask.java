/*
 * Deferred measurement task that, when executed, forwards one event with its group, params and two
 * flags to the remote measurement service, resolving the timestamp at that point.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

public final class LogEventTask extends MeasurementService.Stub {
    public final MeasurementService owner;
    public final Long timestamp;
    public final String eventName;
    public final String eventGroup;
    public final boolean immediate;
    public final boolean passThrough;
    public final Bundle params;

    public LogEventTask(MeasurementService service, Long l, String str, String str2, Bundle bundle, boolean z, boolean z2) {
        // The qualified super call binds this inner task to its enclosing service instance.
        service.super();
        this.owner = service;
        this.timestamp = l;
        this.eventName = str;
        this.eventGroup = str2;
        this.params = bundle;
        // The first boolean goes to passThrough and the second to immediate, so callers must pass
        // them in that order.
        this.passThrough = z;
        this.immediate = z2;
    }

    @Override
    public final void execute() throws RemoteException {
        Long l = this.timestamp;
        // A null timestamp falls back to the inherited creationTime field; a non-null one is
        // unboxed as given.
        long longValue = l == null ? this.creationTime : l.longValue();
        ((ActivityCallbackTarget) Preconditions.checkNotNull(MeasurementService.getRemoteService(this.owner))).logEvent(this.eventName, this.eventGroup, this.params, this.passThrough, this.immediate, longValue);
    }
}
