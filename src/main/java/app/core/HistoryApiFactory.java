package app.core;

public abstract class HistoryApiFactory implements ExtendedMarker {
    public static HistoryApi create(ServiceModule module, ApiFactory api) {
        return (HistoryApi) Checks.checkNotNull(module.historyApi(api));
    }
}
