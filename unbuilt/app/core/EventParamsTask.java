/*
 * Runnable that stores a Bundle and the service object it was given and, when run, passes both to
 * the static T method of that object's class, on whatever thread runs it.
 */
package app.core;

import android.os.Bundle;

public final class EventParamsTask implements Runnable {
    public final Bundle params;
    public final com.google.android.gms.measurement.internal.e service;

    public EventParamsTask(com.google.android.gms.measurement.internal.e eVar, Bundle bundle) {
        this.params = bundle;
        this.service = eVar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        com.google.android.gms.measurement.internal.e.T(this.service, this.params);
    }
}
