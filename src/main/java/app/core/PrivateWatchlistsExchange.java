package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors;
import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Sorting and filter state are read through Observables; the dialog methods return Completable and
 * take the current screen data.
 */
public interface PrivateWatchlistsExchange {
    Observable<WatchlistChange> getSortingState();

    void setSortingDescriptors(ListOfWatchlistSortingDescriptors listOfWatchlistSortingDescriptors);

    Observable<WatchlistsState> getFilterState();

    Completable createSortingDialog(WatchlistScreenData watchlistScreenData);

    Completable createFilterDialog(WatchlistScreenData watchlistScreenData);

    void onSortingChanged(WatchlistScreenData watchlistScreenData, String str);

    void onScreenDataSet(WatchlistScreenData watchlistScreenData);

    void onCreate();
}
