/*
 * Exposes the user's private watchlists as a sorted state stream and passes create, rename,
 * duplicate and delete requests to the watchlist actions. Each ActionResult is turned into an Rx
 * value or an Rx error. The state stream keeps only PRIVATE entries from the shared watchlist
 * list. It re-sorts them by the saved sorting descriptors whenever either source emits. Screen
 * data is converted to transport types before each action call, and successful results are mapped
 * back to screen data.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.privateWatchlists.fragment

import com.fenvetro.dxmarket.client.data.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.ActionResult
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.WatchlistWithInstruments
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor
import core.AllWatchlistsModel
import core.PrivateWatchlistsModel
import core.TransportWatchlist
import core.TransportWatchlistWithInstruments
import core.WatchListsPreferences
import core.WatchlistActions
import core.WatchlistModelObservables
import core.WatchlistsState
import core.toScreenData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

internal class PrivateWatchlistsModelImpl(
    private val allWatchlistsModel: AllWatchlistsModel,
    private val watchListsPreferences: WatchListsPreferences,
    private val actions: WatchlistActions,
    private val watchlistModelObservables: WatchlistModelObservables
) : PrivateWatchlistsModel {

    /**
     * combineLatest emits nothing until both the watchlist list and the preferences have emitted
     * once; after that, each emission from either source runs sortByPrefs again.
     */
    override val state: Observable<WatchlistsState> = Observable.combineLatest(
        getPrivateWatchlists(allWatchlistsModel),
        observePreferences(watchListsPreferences),
        ::sortByPrefs
    ).map { WatchlistsState(watchlists = it) }

    override fun removeWatchlist(watchlist: WatchlistScreenData) {
        allWatchlistsModel.removeWatchlist(watchlist.id)
    }

    override fun renameWatchlist(watchlist: WatchlistScreenData, newName: String): Completable {
        return actions.renameWatchlist(watchlist.toTransport(), newName)
            .flatMapCompletable { it.toCompletable() }
    }

    override fun saveSortingDescriptors(descriptors: ListOfWatchlistSortingDescriptors) {
        watchListsPreferences.save(descriptors)
    }
    override fun createWatchlist(watchlist: WatchlistWithInstruments): Single<WatchlistScreenData> {
        // A Failure becomes an error Single carrying its throwable, and Success data is cast to
        // TransportWatchlist before conversion.
        return actions.createWatchlist(watchlist.toTransportWithInstruments())
            .flatMap { actionResult ->
                when (actionResult) {
                    is ActionResult.Failure -> Single.error(actionResult.throwable)
                    is ActionResult.Success<*> -> Single.just((actionResult.data as TransportWatchlist).toScreenData())
                }
            }
    }

    override fun deleteWatchlist(watchlist: WatchlistScreenData): Completable {
        if (watchlist.isActive) {
            // This runs when deleteWatchlist is called, before the returned Completable is
            // subscribed, and it blocks the calling thread until the watchlist list emits. For an
            // active watchlist, the first PRIVATE entry is removed, or the first PUBLIC one if
            // there is no private entry; if neither exists, nothing is removed.
            val privateWatchlistData = allWatchlistsModel.watchlists.blockingFirst().firstOrNull {
                it.type == WatchlistType.PRIVATE
            }
            val publicWatchlistData = allWatchlistsModel.watchlists.blockingFirst().firstOrNull {
                it.type == WatchlistType.PUBLIC
            }
            when {
                privateWatchlistData != null -> this.removeWatchlist(privateWatchlistData)
                publicWatchlistData != null -> this.removeWatchlist(publicWatchlistData)
            }
        }
        return actions.deleteWatchlist(watchlist.toTransport())
            .flatMapCompletable { actionResult -> actionResult.toCompletable() }
    }

    override fun duplicateWatchlist(id: Int): Single<WatchlistScreenData?> {
        // A Failure thrown inside map reaches subscribers as onError of the Single. A success
        // whose data is not a TransportWatchlist fails the same way, with a ClassCastException.
        return actions.duplicate(id).map { actionResult ->
            when (actionResult) {
                is ActionResult.Failure -> throw actionResult.throwable
                is ActionResult.Success<*> -> (actionResult.data as TransportWatchlist).toScreenData()
            }
        }
    }

    private fun getPrivateWatchlists(allWatchlistsModel: AllWatchlistsModel): Observable<List<WatchlistScreenData>> {
        // An empty source list, or one without private entries, yields an empty state list.
        return allWatchlistsModel.watchlists.map { list -> list.filter { it.type == WatchlistType.PRIVATE } }
    }

    private fun observePreferences(prefs: WatchListsPreferences): Observable<List<WatchlistSortingDescriptor>> {
        return prefs.observe()
    }

    private fun sortByPrefs(
        watchlists: List<WatchlistScreenData>,
        prefs: List<WatchlistSortingDescriptor>
    ): List<WatchlistScreenData> {
        // sortedWith is stable, so watchlists with equal or missing positions keep their incoming
        // order. If the descriptors repeat an id, associate keeps the last position.
        return watchlists
            .sortedWith(SortByPrefsComparator(prefs.associate { it.id to it.sortPosition }))
    }

    /**
     * Success data is discarded, because rename and delete only need to know whether the action
     * succeeded or failed.
     */
    private fun ActionResult<*>.toCompletable() = when (this) {
        is ActionResult.Success<*> -> Completable.complete()
        is ActionResult.Failure -> Completable.error(throwable)
    }

    private fun WatchlistScreenData.toTransport(): TransportWatchlist {
        // isMine is always true here, and the screen name is sent as the transport code.
        return TransportWatchlist(
            watchlistId = this.id,
            code = this.name,
            isMine = true,
            isActive = this.isActive
        )
    }

    private fun WatchlistWithInstruments.toTransportWithInstruments(): TransportWatchlistWithInstruments {
        return TransportWatchlistWithInstruments(
            watchlist = this.watchlist.toTransport(),
            instruments = this.instruments
        )
    }

}

private class SortByPrefsComparator(
    private val pos: Map<String, Int>,
) : Comparator<WatchlistScreenData> {

    override fun compare(left: WatchlistScreenData, right: WatchlistScreenData): Int {
        // compareValues puts null before any value, so watchlists with no saved position come
        // first. For example, positions {a=2, b=0} and an unlisted c sort as c, b, a.
        return compareValues(pos[left.id], pos[right.id])
    }
}
