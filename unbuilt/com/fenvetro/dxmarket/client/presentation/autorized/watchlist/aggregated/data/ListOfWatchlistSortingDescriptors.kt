/*
 * Serializable wrapper that holds one list of watchlist sorting descriptors as a single value.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.data

import java.io.Serializable

data class ListOfWatchlistSortingDescriptors(val list: List<WatchlistSortingDescriptor>) : Serializable {
    companion object
}
