package app.core;

public abstract class HistoryApiFactory implements ExtendedMarker {
    public static HistoryApi create(ServiceModule module, PipeFactory pipes) {
        return (HistoryApi) Checks.checkNotNull(module.historyApi(pipes));
    }
}
