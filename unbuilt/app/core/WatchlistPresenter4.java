package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors;

/**
 * Sorting and filter state are read through Observables; the dialog methods return Completable and
 * take the current screen data.
 */
public interface WatchlistPresenter4 {
    Observable getSortingState();

    void setSortingDescriptors(ListOfWatchlistSortingDescriptors listOfWatchlistSortingDescriptors);

    Observable getFilterState();

    Completable createSortingDialog(WatchlistScreenData watchlistScreenData);

    Completable createFilterDialog(WatchlistScreenData watchlistScreenData);

    void onSortingChanged(WatchlistScreenData watchlistScreenData, String str);

    void onScreenDataSet(WatchlistScreenData watchlistScreenData);

    void onCreate();
}
