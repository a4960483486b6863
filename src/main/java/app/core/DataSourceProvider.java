package app.core;

/**
 * Provider that creates a repository handle and a cache source on request.
 */
public interface DataSourceProvider extends ProviderBase {
    RepositoryHandle createRepository();

    CacheSource createCache();
}
