package app.core;

public abstract class FavouritesApiFactory implements ExtendedMarker {
    public static FavouritesApi create(ServiceModule module, PipeFactory pipes) {
        return (FavouritesApi) Checks.checkNotNull(module.favouritesApi(pipes));
    }
}
