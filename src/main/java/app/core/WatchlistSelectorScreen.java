/*
 * Named-parameter entry with the fixed name watchlist_selector_screen, shared through INSTANCE.
 */
package app.core;

public final class WatchlistSelectorScreen extends NamedParamsBase {
    public static final WatchlistSelectorScreen INSTANCE = new WatchlistSelectorScreen();

    public WatchlistSelectorScreen() {
        super("watchlist_selector_screen");
    }
}
