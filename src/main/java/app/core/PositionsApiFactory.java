package app.core;

public abstract class PositionsApiFactory implements ExtendedMarker {
    public static PositionsApi create(ServiceModule module, ApiFactory api) {
        return Checks.checkNotNull(module.positionsApi(api));
    }
}
