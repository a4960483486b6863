/*
 * Returns module.favouritesApi(api), throwing NullPointerException when that call returns null.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class FavouritesApiFactory implements ExtendedMarker {
    public static FavouritesApi create(ServiceModule module, ApiFactory api) {
        return Preconditions.checkNotNull(module.favouritesApi(api));
    }
}
