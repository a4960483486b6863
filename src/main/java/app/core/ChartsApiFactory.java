package app.core;

public abstract class ChartsApiFactory implements ExtendedMarker {
    public static ChartsApi create(ServiceModule module, PipeFactory pipes) {
        return (ChartsApi) Checks.checkNotNull(module.chartsApi(pipes));
    }
}
