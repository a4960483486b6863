package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor

/**
 * Exposes sorting state as value streams, along with setters for the mode and for descriptor
 * lists.
 */
interface WatchlistSortingController {
    val sortingState: Observable<Int>

    val currentSortingState: Observable<List<WatchlistSortingDescriptor>>

    val defaultSortingState: Observable<List<WatchlistSortingDescriptor>>

    fun setSortingMode(mode: Int)

    fun setSortingDescriptors(descriptors: ListOfWatchlistSortingDescriptors)

    fun addSortingDescriptors(descriptors: ListOfWatchlistSortingDescriptors)

    fun clear()
}
