package app.core;

public abstract class InstrumentApiFactory implements ExtendedMarker {
    public static InstrumentApi create(ServiceModule module, ApiFactory api) {
        return Checks.checkNotNull(module.instrumentApi(api));
    }
}
