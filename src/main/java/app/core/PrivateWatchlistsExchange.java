package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors;
import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * What the private watchlists tab shows and does: its list state and the changes it reports (copy,
 * delete, rename, failure) are read through Observables; copy and delete return Completable and take
 * the watchlist's screen data.
 */
public interface PrivateWatchlistsExchange {
    Observable<WatchlistChange> getChanges();

    void setSortingDescriptors(ListOfWatchlistSortingDescriptors descriptors);

    Observable<WatchlistsState> getState();

    Completable copyWatchlist(WatchlistScreenData watchlist);

    Completable deleteWatchlist(WatchlistScreenData watchlist);

    void renameWatchlist(WatchlistScreenData watchlist, String newName);

    void selectWatchlist(WatchlistScreenData watchlist);

    void onCreate();
}
