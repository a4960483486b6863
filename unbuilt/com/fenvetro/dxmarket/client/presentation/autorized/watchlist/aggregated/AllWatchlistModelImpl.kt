/*
 * Turns the raw watchlist stream and the stored active-watchlist id into screen rows that mark
 * exactly which watchlist is active. The two sources are merged with combineLatest and shared
 * through replay(1).refCount(), so every subscriber uses one upstream subscription and immediately
 * gets the latest list. setDefaultWatchlist reads the current rows, stores the new id, and posts
 * an analytics event. Storing the id makes the preference stream emit, which recomputes the rows.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated

import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Selector.WatchlistType as SelectorWatchlistType
import com.fenvetro.dxmarket.client.data.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.WatchlistScreenData
import q.AllWatchlistsApi
import q.AllWatchlistModel
import q.Flow
import q.RawWatchlist
import q.WatchlistsPreferences
import q.EventBus
import q.WatchlistEvent

internal class AllWatchlistModelImpl(
    allWatchlistsApi: AllWatchlistsApi,
    private val watchListsPreferences: WatchlistsPreferences
) : AllWatchlistModel {

    /**
     * refCount drops the upstream subscription when the last subscriber leaves, and the next
     * subscriber starts it again.
     */
    private val watchlists: Flow<List<WatchlistScreenData>> by lazy {
        Flow.combineLatest(
            allWatchlistsApi.watchlists(),
            watchListsPreferences.activeWatchlistObservable()
        ) { listOfWatchlists, defaultWatchlistId ->
            fromRawWatchlists(listOfWatchlists, defaultWatchlistId)
        }.replay(1).refCount()
    }

    override fun isLoaded(): Flow<Boolean> {
        // Emits false first, then true for each non-empty list, so an empty raw list keeps the
        // flow reporting not loaded.
        return watchlists().map { it.isNotEmpty() }.startWith(false)
    }

    override fun watchlists(): Flow<List<WatchlistScreenData>> {
        return watchlists
    }

    override fun setDefaultWatchlist(id: Int) {
        // blockingFirst blocks the calling thread until the shared flow has a value. Both lookups
        // run before the preference changes, so they see the old state.
        val previousDefaultWatchlist = watchlists().blockingFirst().find { it.isActive }
        val newDefaultWatchlist = watchlists().blockingFirst().find { it.id == id }

        watchListsPreferences.setDefaultWatchlist(id)

        // A name is an empty string when no row matched, and a null type falls into the else
        // branch as PUBLIC.
        EventBus.get().post(
            WatchlistEvent(
                newName = newDefaultWatchlist?.name.orEmpty(),
                newType = when (WatchlistType.PRIVATE) {
                    previousDefaultWatchlist?.type -> SelectorWatchlistType.PRIVATE
                    else -> SelectorWatchlistType.PUBLIC
                },
                oldName = previousDefaultWatchlist?.name.orEmpty(),
                oldType = when (WatchlistType.PRIVATE) {
                    (previousDefaultWatchlist?.type) -> SelectorWatchlistType.PRIVATE
                    else -> SelectorWatchlistType.PUBLIC
                }
            )
        )
    }

    private fun fromRawWatchlists(
        listOfWatchlists: List<RawWatchlist>,
        defaultWatchlistId: Int
    ): List<WatchlistScreenData> {
        if (listOfWatchlists.isEmpty()) {
            return emptyList()
        }
        // The id is picked in this order: the stored id if present, then the first PUBLIC list,
        // then the last list. For example, ids [3 PRIVATE, 5 PUBLIC, 7 PUBLIC] with stored id 9
        // select 5, and [3 PRIVATE, 4 PRIVATE] with id 9 select 4.
        val activeWatchlist: Int = (
            listOfWatchlists.find { it.id == defaultWatchlistId }
                ?: listOfWatchlists.find {
                    it.type == WatchlistType.PUBLIC
                }
                ?: listOfWatchlists.last()
            ).id

        // Every row whose id equals the chosen id is marked active, so duplicate ids would mark
        // more than one row.
        return listOfWatchlists.map {
            WatchlistScreenData(
                name = it.name,
                isActive = it.id == activeWatchlist,
                type = it.type,
                id = it.id
            )
        }
    }
}
