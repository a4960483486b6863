/*
 * Runnable that fetches user properties from the measurement service into a shared AtomicReference
 * and then wakes the thread waiting on that reference. It queries by app id when one is given and
 * by the stored config otherwise. It stores an empty list when no service is connected or when the
 * remote call fails.
 */
package app.core;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzo;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesQueryTask implements Runnable {
    public final AtomicReference result;
    public final String appId;
    public final String name;
    public final String origin;
    public final zzo config;
    public final boolean includeInternal;
    public final MeasurementServiceClient service;

    public UserPropertiesQueryTask(MeasurementServiceClient client, AtomicReference atomicReference, String str, String str2, String str3, zzo zzoVar, boolean z) {
        this.result = atomicReference;
        this.appId = str;
        this.name = str2;
        this.origin = str3;
        this.config = zzoVar;
        this.includeInternal = z;
        this.service = client;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // notify requires holding the reference's monitor, so all the work runs inside this lock,
        // and a waiter that locks the same reference sees the value set here.
        synchronized (this.result) {
            try {
                MeasurementService measurementService = MeasurementServiceClient.getService(this.service);
                if (measurementService == null) {
                    this.service.getLog().error().logWithArgs("(legacy) Failed to get user properties; not connected to service", LogArgs.wrap(this.appId), this.name, this.origin);
                    this.result.set(Collections.EMPTY_LIST);
                    return;
                }
                // A null or empty app id selects the config-based query.
                if (TextUtils.isEmpty(this.appId)) {
                    Checks.checkNotNull(this.config);
                    this.result.set(measurementService.getUserPropertiesForConfig(this.name, this.origin, this.includeInternal, this.config));
                } else {
                    this.result.set(measurementService.getUserProperties(this.appId, this.name, this.origin, this.includeInternal));
                }
                // Reached only after a successful call, not on the disconnected return or after a
                // RemoteException.
                MeasurementServiceClient.onServiceCallDone(this.service);
            } catch (RemoteException e) {
                this.service.getLog().error().logWithArgs("(legacy) Failed to get user properties; remote exception", LogArgs.wrap(this.appId), this.name, e);
                this.result.set(Collections.EMPTY_LIST);
            } finally {
                // Placed in finally so the waiting thread is woken on every exit, including the
                // early disconnected return.
                this.result.notify();
            }
        }
    }
}
