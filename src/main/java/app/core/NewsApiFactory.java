package app.core;

public abstract class NewsApiFactory implements ExtendedMarker {
    public static NewsApi create(ServiceModule module, PipeFactory pipes) {
        return (NewsApi) Checks.checkNotNull(module.newsApi(pipes));
    }
}
