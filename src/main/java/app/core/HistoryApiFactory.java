package app.core;

public abstract class HistoryApiFactory implements ExtendedMarker {
    public static HistoryApi create(ServiceModule module, ApiFactory api) {
        return Checks.checkNotNull(module.historyApi(api));
    }
}
