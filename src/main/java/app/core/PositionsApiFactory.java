package app.core;

public abstract class PositionsApiFactory implements ExtendedMarker {
    public static PositionsApi create(ServiceModule module, PipeFactory pipes) {
        return (PositionsApi) Checks.checkNotNull(module.positionsApi(pipes));
    }
}
