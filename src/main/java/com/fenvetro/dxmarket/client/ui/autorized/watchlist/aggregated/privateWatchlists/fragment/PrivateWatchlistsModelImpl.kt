/*
 * Exposes the user's private watchlists as a state stream, ordered by stored sort positions, and
 * carries out select, load, copy, create, rename and delete on them. The state combines the
 * aggregated watchlist feed, filtered to the private type, with the sorting controller's current
 * descriptors, and re-sorts whenever either changes. Write operations go through the actions
 * object, whose Outcome results are turned into Rx errors or values by the private converters.
 * Deleting an active watchlist first moves the selection to another watchlist, then reads the
 * deleted one's instruments so the caller can restore them.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment

import app.core.Outcome
import app.core.AllWatchlistsModel
import app.core.PrivateWatchlistsModel
import app.core.WatchlistContentModel
import app.core.WatchlistDataSource
import app.core.WatchlistModelActions
import app.core.WatchlistDescription
import app.core.WatchlistSortingController
import app.core.WatchlistsState
import app.core.toScreenData
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistWithInstruments
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

class PrivateWatchlistsModelImpl(
    private val allWatchlistsModel: AllWatchlistsModel,
    private val watchListsPreferences: WatchlistSortingController,
    private val actions: WatchlistModelActions,
    private val watchlistModelObservables: WatchlistDataSource,
) : PrivateWatchlistsModel {

    /**
     * combineLatest emits nothing until both the watchlist feed and the sorting state have emitted
     * at least once; after that every emission from either re-sorts the latest list.
     */
    override val state: Observable<WatchlistsState> =
        Observable.combineLatest(
            observeAllWatchlists(allWatchlistsModel),
            observePreferences(watchListsPreferences),
            { list, prefs -> list.sortByPrefs(prefs) }
        ).map { list -> WatchlistsState(list) }

    private fun observeAllWatchlists(allWatchlistsModel: AllWatchlistsModel): Observable<List<WatchlistScreenData>> =
        allWatchlistsModel.observeWatchlists().map { list -> list.filterPrivate() }

    private fun observePreferences(sortingController: WatchlistSortingController) =
        sortingController.currentSortingState

    private fun List<WatchlistScreenData>.filterPrivate() =
        filter { it.type == WatchlistType.PRIVATE }

    // Orders watchlists by the positions stored in the sorting preferences
    private fun List<WatchlistScreenData>.sortByPrefs(list: List<WatchlistSortingDescriptor>) =
        sortedWith(SortByPrefsComparator(list.associate { it.id to it.sortPosition }))

    /**
     * compareValues ranks null below any number, so watchlists with no stored position (absent id
     * or null position) come first. sortedWith is stable, so ties keep the feed's order. Example:
     * prefs {1→2, 2→0} and ids [1, 2, 3] give [3, 2, 1].
     */
    class SortByPrefsComparator(private val prefs: Map<Any, Int?>) :
        Comparator<WatchlistScreenData> {
        override fun compare(o1: WatchlistScreenData, o2: WatchlistScreenData): Int {
            return compareValues(
                prefs[o1.id],
                prefs[o2.id],
            )
        }
    }

    /**
     * A Failure becomes an error signal carrying its error; a Success is converted to screen data
     * and emitted once.
     */
    private fun Outcome<WatchlistDescription>.resultToMaybe(): Maybe<WatchlistScreenData> = when (this) {
        is Outcome.Failure -> Maybe.error(error)
        is Outcome.Success -> Maybe.just(value.toScreenData())
    }

    /**
     * Same mapping as resultToMaybe, but a Failure is thrown directly on the calling thread.
     */
    private fun Outcome<WatchlistDescription>.unwrapResult(): WatchlistScreenData = when (this) {
        is Outcome.Failure -> throw error
        is Outcome.Success -> value.toScreenData()
    }

    private fun Outcome<WatchlistDescription>.toCompletable(): Completable = when(this) {
        is Outcome.Failure -> Completable.error(error)
        is Outcome.Success -> Completable.complete()
    }

    /**
     * The editable flag is always set to true, whatever the screen data holds.
     */
    private fun WatchlistScreenData.toWatchlistModel() =
        WatchlistDescription(id = id, name, editable = true)

    private fun WatchlistWithInstruments.toWithInstrumentsModel() = WatchlistContentModel(
        watchlist = watchlist.toWatchlistModel(),
        content = instruments
    )

    override fun selectWatchlist(watchlist: WatchlistScreenData) =
        allWatchlistsModel.selectWatchlist(watchlist.id)

    override fun savePreferences(data: ListOfWatchlistSortingDescriptors) {
        watchListsPreferences.setSortingDescriptors(data)
    }

    /**
     * Looks only at the current snapshot of all watchlists, of any type, and completes empty when
     * no entry has the id.
     */
    override fun loadWatchlist(id: Int): Maybe<WatchlistScreenData> =
        allWatchlistsModel.observeWatchlists().firstElement()
            .flatMap { list -> list.find { it.id == id }?.let { Maybe.just(it) } ?: Maybe.empty() }

    override fun copyWatchlist(id: Int): Maybe<WatchlistScreenData> =
        actions.copy(id).flatMap { it.resultToMaybe() }

    override fun deleteWatchlist(watchlist: WatchlistScreenData): Single<List<String>> {

        // Switch to another watchlist before the active one is deleted
        if (watchlist.isActive) {
            // blockingFirst blocks the caller until the feed emits; the feed is subscribed twice,
            // once per lookup.
            val privates = allWatchlistsModel.observeWatchlists().blockingFirst()
                .firstOrNull { it.type == WatchlistType.PRIVATE && it.id != watchlist.id }
            val publics = allWatchlistsModel.observeWatchlists().blockingFirst()
                .firstOrNull { it.type == WatchlistType.PUBLIC }

            when {
                // Another private watchlist is preferred, then the first public one; when neither
                // exists the selection is left as it is.
                privates != null -> selectWatchlist(privates)
                publics != null -> selectWatchlist(publics)
            }
        }

        // A failed delete becomes an error, but the watchlist switch made above is not undone.
        // Its instruments are read first (on this tab's own content feed) for its undo.
        return watchlistModelObservables.selectWatchlist(watchlist.toWatchlistModel())
            .andThen(watchlistModelObservables.watchlistUpdates().firstOrError())
            .flatMap { read ->
                actions.delete(watchlist.toWatchlistModel())
                    .flatMapCompletable { it.toCompletable() }
                    .toSingleDefault(read.content.content)
            }
    }

    /**
     * A Failure outcome becomes an error; a Success emits the created watchlist as screen data.
     */
    override fun createWatchlist(watchlist: WatchlistWithInstruments): Maybe<WatchlistScreenData> {
        return actions.create(watchlist.toWithInstrumentsModel())
            .flatMap { it.resultToMaybe() }
    }

    /**
     * Completes on a Success outcome and errors with the Failure's error otherwise.
     */
    override fun renameWatchlist(watchlist: WatchlistScreenData, newName: String): Completable =
        actions.rename(watchlist.toWatchlistModel(), newName)
            .flatMapCompletable { it.toCompletable() }
}
