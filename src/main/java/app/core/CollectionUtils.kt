/*
 * Records each watchlist entry's id with its list position as its sort index.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor

fun List<WatchlistScreenData>.toSortingDescriptors(): ListOfWatchlistSortingDescriptors {
    val descriptors = mutableListOf<WatchlistSortingDescriptor>()
    var i = 0
    // Index runs 0..lastIndex, so [a, b] gives (a.id, 0), (b.id, 1); an empty list gives no
    // descriptors.
    while (i <= this.lastIndex) {
        descriptors += WatchlistSortingDescriptor(this[i].id, i)
        i++
    }
    return ListOfWatchlistSortingDescriptors(descriptors)
}
