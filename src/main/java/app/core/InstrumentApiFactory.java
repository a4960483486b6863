/*
 * Static provider that asks the ServiceModule for an InstrumentApi and rejects a null result with
 * an exception.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class InstrumentApiFactory implements ExtendedMarker {
    public static InstrumentApi create(ServiceModule module, ApiFactory api) {
        return Preconditions.checkNotNull(module.instrumentApi(api));
    }
}
