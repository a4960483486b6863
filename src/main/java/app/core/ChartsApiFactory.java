package app.core;

public abstract class ChartsApiFactory implements ExtendedMarker {
    public static ChartsApi create(ServiceModule module, ApiFactory api) {
        return Checks.checkNotNull(module.chartsApi(api));
    }
}
