/*
 * Declares accessors returning a Watchlist and a WatchlistActions object for a screen.
 */
package app.core;

public interface ScreenDependencies {
    Watchlist getNavigator();
    WatchlistActions getStateHolder();
}
