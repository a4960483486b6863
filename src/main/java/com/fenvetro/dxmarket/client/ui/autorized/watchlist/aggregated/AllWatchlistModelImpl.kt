/*
 * Turns the raw watchlists and the sorting state into screen items, treating the sorting value as
 * the active watchlist id. The combined stream is built lazily on first use and shared, so
 * observeWatchlists, observeLoaded and selectWatchlist all read the same emissions.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated

import app.core.AllWatchlistsModel
import app.core.ManagerHolder
import io.reactivex.Observable
import app.core.ObservableProvider
import app.core.RawWatchlist
import app.core.WatchlistSwitchEvent
import app.core.WatchlistSortingController
import com.fenvetro.aurora.mobile.android.analytics.Events
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

class AllWatchlistModelImpl(
    allWatchlistsApi: ObservableProvider<List<RawWatchlist>>,
    private val watchListsPreferences: WatchlistSortingController,
) : AllWatchlistsModel {

    /**
     * replay(1).refCount() keeps one upstream subscription while any subscriber exists and hands
     * the latest list to late subscribers.
     */
    private val watchlists: Lazy<Observable<List<WatchlistScreenData>>> = lazy {
        val rawWatchlists = allWatchlistsApi.get()
        val preferencesState = watchListsPreferences.sortingState

        Observable.combineLatest(rawWatchlists, preferencesState, ::fromRawWatchlists)
            .replay(1)
            .refCount()
    }

    override fun observeWatchlists(): Observable<List<WatchlistScreenData>> = watchlists.value

    override fun selectWatchlist(watchlistId: Int) {
        // Both lookups block until the stream emits. They run before setSortingMode, so
        // activeWatchlist is the one active before the switch. An id that is not in the list
        // leaves watchListToActivate null.
        val activeWatchlist = watchlists.value.blockingFirst().find { it.isActive }
        val watchListToActivate = watchlists.value.blockingFirst().find { it.id == watchlistId }
        watchListsPreferences.setSortingMode(watchlistId)
        // A missing entry or any type other than PRIVATE is reported as PUBLIC.
        ManagerHolder.registry.track(
            WatchlistSwitchEvent(
                value = watchListToActivate?.name.orEmpty(),
                type = WatchlistType.PRIVATE.takeIf { it == watchListToActivate?.type }
                    ?.let { Events.Watchlist.Selector.WatchlistType.PRIVATE }
                    ?: Events.Watchlist.Selector.WatchlistType.PUBLIC,
                previous = activeWatchlist?.name.orEmpty(),
                previousType = WatchlistType.PRIVATE.takeIf { it == activeWatchlist?.type }
                    ?.let { Events.Watchlist.Selector.WatchlistType.PRIVATE }
                    ?: Events.Watchlist.Selector.WatchlistType.PUBLIC
            ),
        )
    }

    /**
     * Emits false first, then true for each non-empty list and false for each empty one.
     */
    override fun observeLoaded(): Observable<Boolean> =
        observeWatchlists().map(List<WatchlistScreenData>::isNotEmpty).startWith(false)

    private fun fromRawWatchlists(raw: List<RawWatchlist>, activeWatchlistId: Int): List<WatchlistScreenData> {
        if (raw.isEmpty()) {
            return emptyList()
        }
        // Unknown active id falls back to the first public watchlist, then to a list entry
        val activeId = raw.find { it.id == activeWatchlistId }?.id
            ?: raw.find { it.type == WatchlistType.PUBLIC }?.id
            ?: raw.first().id

        // Example: ids 3 (private) and 5 (public) with active id 9 make 5 the active id, so only
        // entries with id 5 get isActive true.
        return raw.map {
            WatchlistScreenData(
                it.name,
                it.id == activeId,
                it.type,
                it.id
            )
        }
    }
}
