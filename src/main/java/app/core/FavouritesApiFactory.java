package app.core;

public abstract class FavouritesApiFactory implements ExtendedMarker {
    public static FavouritesApi create(ServiceModule module, ApiFactory api) {
        return Checks.checkNotNull(module.favouritesApi(api));
    }
}
