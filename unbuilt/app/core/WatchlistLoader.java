/*
 * Produces the watchlists data source. Each getModel call creates a new pipe from the shared
 * watchlists provider, the default request and an empty error supplier. No pipe is cached between
 * calls.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsProvider;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsRequestTO;

public final class WatchlistLoader implements ModelProvider {
    public final PipeFactory api;

    public WatchlistLoader(PipeFactory pipeFactory) {
        this.api = pipeFactory;
    }

    @Override
    public ResultSource getModel() {
        WatchlistsProvider watchlistsProvider = WatchlistsProvider.INSTANCE;
        WatchlistsRequestTO DEFAULT = WatchlistsRequestTO.DEFAULT;
        return this.api.createPipe(watchlistsProvider, DEFAULT, new ErrorSupplier.EmptyErrorSupplier());
    }
}
