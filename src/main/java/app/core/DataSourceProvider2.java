package app.core;

/**
 * Returns the WatchlistModel this provider exposes.
 */
public interface DataSourceProvider2 {
    WatchlistModel getDataSource();
}
