/*
 * Fetches conditional properties from a remote measurement service and publishes them through a
 * shared AtomicReference. It holds that reference's monitor so the result write and the notify
 * happen together for a thread waiting on it. With an app id it asks for that app's properties;
 * without one it uses origin, name and the params object. Each failure it catches stores an empty
 * list instead of a result.
 */
package app.core;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzo;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertiesTask implements Runnable {
    public final ServiceConnector service;
    public final String appId;
    public final zzo params;
    public final String origin;
    public final AtomicReference result;
    public final String name;

    public ConditionalPropertiesTask(ServiceConnector service, AtomicReference result, String appId, String origin, String name, zzo params) {
        this.result = result;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.service = service;
    }

    @Override
    public final void run() {
        synchronized (this.result) {
            // The notify in the finally block runs on every exit, so one waiting thread is woken
            // even when an unchecked exception escapes this try.
            try {
                RemoteMeasurementService remoteService = ServiceConnector.getService(this.service);
                // Without a connected service, nothing is queried and onServiceUsed is not called.
                if (remoteService == null) {
                    this.service.getLog().error().log("(legacy) Failed to get conditional properties; not connected to service", MeasurementLog.formatId(this.appId), this.origin, this.name);
                    this.result.set(Collections.EMPTY_LIST);
                } else {
                    // TextUtils.isEmpty treats both a null id and an empty id as missing.
                    if (TextUtils.isEmpty(this.appId)) {
                        Preconditions.checkNotNull(this.params);
                        this.result.set(remoteService.getConditionalProperties(this.origin, this.name, this.params));
                    } else {
                        this.result.set(remoteService.getConditionalPropertiesForApp(this.appId, this.origin, this.name));
                    }
                    ServiceConnector.onServiceUsed(this.service);
                }
            } catch (RemoteException e) {
                this.service.getLog().error().log("(legacy) Failed to get conditional properties; remote exception", MeasurementLog.formatId(this.appId), this.origin, e);
                this.result.set(Collections.EMPTY_LIST);
            } finally {
                // Wakes the caller waiting on the result.
                this.result.notify();
            }
        }
    }
}
