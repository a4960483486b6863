/*
 * Gets PositionsApi from the module's positionsApi method. Dagger's checkNotNull throws
 * NullPointerException if that method returns null.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class PositionsApiFactory implements ExtendedMarker {
    public static PositionsApi create(ServiceModule module, ApiFactory api) {
        return Preconditions.checkNotNull(module.positionsApi(api));
    }
}
