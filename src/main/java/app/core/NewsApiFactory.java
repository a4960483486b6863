package app.core;

public abstract class NewsApiFactory implements ExtendedMarker {
    public static NewsApi create(ServiceModule module, ApiFactory api) {
        return Checks.checkNotNull(module.newsApi(api));
    }
}
