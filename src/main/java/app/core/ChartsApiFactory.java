/*
 * Gets the charts API from the service module and throws NullPointerException if the module
 * returns null.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class ChartsApiFactory implements ExtendedMarker {
    public static ChartsApi create(ServiceModule module, ApiFactory api) {
        return Preconditions.checkNotNull(module.chartsApi(api));
    }
}
