package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors;

/**
 * Exposes sorting state as value streams, along with setters for the mode and for descriptor
 * lists.
 */
public interface WatchlistSortingController {
    ValueStream getSortingState();

    ValueStream getCurrentSortingState();

    ValueStream getDefaultSortingState();

    void setSortingMode(int mode);

    void setSortingDescriptors(ListOfWatchlistSortingDescriptors descriptors);

    void addSortingDescriptors(ListOfWatchlistSortingDescriptors descriptors);

    void clear();
}
