/*
 * Interface for any type that supplies a WatchlistDataSource through getTree.
 */
package app.core;

public interface TreeProvider {
    WatchlistDataSource getTree();
}
