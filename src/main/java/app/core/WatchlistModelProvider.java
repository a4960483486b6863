/*
 * Declares a single getter that supplies a WatchlistModel data source.
 */
package app.core;

public interface WatchlistModelProvider {
    WatchlistModel getDataSource();
}
