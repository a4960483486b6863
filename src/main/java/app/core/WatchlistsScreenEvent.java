/*
 * A named-params event with the fixed name watchlists_screen, and INSTANCE holds a copy.
 */
package app.core;

public final class WatchlistsScreenEvent extends NamedParamsBase {
    public static final WatchlistsScreenEvent INSTANCE = new WatchlistsScreenEvent();

    public WatchlistsScreenEvent() {
        super("watchlists_screen");
    }
}
