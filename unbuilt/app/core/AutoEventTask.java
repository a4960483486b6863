/*
 * Runnable that, when run, builds an event from the stored id, name and parameters with the origin
 * "auto" and the owner app's elapsed clock time, then dispatches it through that app keyed by the
 * id.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzbf;

import app.core.Q81;

public final class AutoEventTask implements Runnable {
    public final String id;
    public final String name;
    public final Bundle parameters;
    public final EventOwner owner;

    public AutoEventTask(EventOwner owner, String paramName1, String paramName2, Bundle parameters) {
        this.owner = owner;
        // The first string argument becomes the id used both to build and to dispatch the event,
        // and the second becomes the name.
        this.id = paramName1;
        this.name = paramName2;
        this.parameters = parameters;
    }

    @Override
    public final void run() {
        EventOwner owner = this.owner;
        zzbf event = owner.app.getEventManager().createEvent(this.id, this.name, this.parameters, "auto", owner.app.getClock().elapsed(), false, true);
        this.owner.app.dispatch((zzbf) Q81.k(event), this.id);
    }
}
