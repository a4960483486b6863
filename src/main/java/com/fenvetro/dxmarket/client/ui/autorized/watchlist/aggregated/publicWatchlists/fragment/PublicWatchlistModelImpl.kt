/*
 * Builds the public-watchlist screen state by combining the live list of all watchlists, narrowed
 * to the PUBLIC type, with the stored sorting descriptors, and ordering the list by each
 * descriptor's position. Each new emission from either source re-sorts the list and emits a fresh
 * PublicWatchlistsState. Saving an order writes descriptors into the same sorting controller that
 * feeds the preference stream. Fetching a public watchlist runs the copy action and maps its
 * Outcome to screen data or an error.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.fragment

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor

import app.core.AllWatchlistsModel
import io.reactivex.Maybe
import io.reactivex.Observable
import app.core.Outcome
import app.core.PublicWatchlistModel
import app.core.PublicWatchlistsState
import app.core.WatchlistDescription
import app.core.WatchlistModelActions
import app.core.toScreenData
import app.core.WatchlistSortingController

internal class PublicWatchlistModelImpl(
    private val allWatchlistsModel: AllWatchlistsModel,
    private val watchListsPreferences: WatchlistSortingController,
    private val actions: WatchlistModelActions
) : PublicWatchlistModel {

    override val state: Observable<PublicWatchlistsState>

    init {
        val publicAggregatedWatchlistsList = observePublicWatchlists(allWatchlistsModel)
        val preferences = observePreferences(watchListsPreferences)
        // combineLatest emits nothing until both the watchlist stream and the preference stream
        // have emitted at least once; after that, each emission from either side reruns
        // sortByPrefs with the latest pair.
        state = Observable.combineLatest(publicAggregatedWatchlistsList, preferences, ::sortByPrefs)
            .map { list -> PublicWatchlistsState(list) }
    }

    override fun deleteWatchlist(watchlist: WatchlistScreenData) {
        allWatchlistsModel.selectWatchlist(watchlist.id)
    }

    override fun saveSortingOrder(data: ListOfWatchlistSortingDescriptors) {
        watchListsPreferences.addSortingDescriptors(data)
    }

    override fun fetchPublicWatchlist(id: Int): Maybe<WatchlistScreenData> {
        // A Failure outcome is rethrown inside map, so the returned Maybe ends with that error
        // instead of emitting a value.
        return actions
            .copy(id)
            .map { outcome -> outcome.toWatchlistScreenData() }
    }

    private fun observePublicWatchlists(
        model: AllWatchlistsModel
    ): Observable<List<WatchlistScreenData>> {
        return model.observeWatchlists()
            .map { watchlistList ->
                watchlistList.filter { it.type == WatchlistType.PUBLIC }
            }
    }

    private fun observePreferences(
        preferences: WatchlistSortingController
    ): Observable<List<WatchlistSortingDescriptor>> {
        return preferences.defaultSortingState
    }

    // Orders the watchlists by the positions stored in the sorting preferences.
    private fun sortByPrefs(
        list: List<WatchlistScreenData>,
        prefs: List<WatchlistSortingDescriptor>
    ): List<WatchlistScreenData> {
        // If two descriptors share an id, associate keeps the position of the last one.
        val ids = prefs.associate { it.id to it.sortPosition }
        return list.sortedWith(PublicWatchlistOrderComparator(ids))
    }

    private fun Outcome<WatchlistDescription>
            .toWatchlistScreenData() : WatchlistScreenData {
        return when (this) {
            is Outcome.Failure -> throw this.error
            is Outcome.Success -> this.value.toScreenData()
        }
    }

    private class PublicWatchlistOrderComparator(
        private val map: Map<Int, Int>
    ) : Comparator<WatchlistScreenData> {

        override fun compare(o1: WatchlistScreenData, o2: WatchlistScreenData): Int {
            val pos1 = map[o1.id]
            val pos2 = map[o2.id]
            // compareValues treats null as smaller than any value, so watchlists with no stored
            // position come first, and the stable sortedWith keeps them in their incoming order.
            // Example: positions {7→1, 3→0} with ids [7, 3, 9] give [9, 3, 7].
            return compareValues(pos1, pos2)
        }
    }
}
