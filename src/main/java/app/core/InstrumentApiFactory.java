package app.core;

public abstract class InstrumentApiFactory implements ExtendedMarker {
    public static InstrumentApi create(ServiceModule module, PipeFactory pipes) {
        return (InstrumentApi) Checks.checkNotNull(module.instrumentApi(pipes));
    }
}
