/*
 * Exposes the active watchlist's instruments, and edits to them, as RxJava streams. Reads go
 * through one shared, replayed stream built from allWatchlistModel and observables. Each write
 * takes a single current value from a stream, checks that the watchlist is editable and builds the
 * modified content. It then sends that content through actions.update and saves the returned
 * instruments with observables.saveInstruments. Each call for a named watchlist builds its own
 * stream, which selects that watchlist before listening for updates.
 */
package app.core

import io.reactivex.Completable
import io.reactivex.Observable
import java.io.InvalidObjectException

class WatchlistInteractor(
    private val actions: WatchlistModelActions,
    private val observables: WatchlistDataSource,
    private val allWatchlistModel: AllWatchlistsModel
) : WatchlistModel {

    /**
     * Lazily built shared stream of the active watchlist's content; it waits for a non-empty list,
     * maps the first active entry, then follows that watchlist's selection and updates. replay(1) and
     * refCount() are applied at the end, so all subscribers read the same upstream.
     */
    private val activeWatchlistStream: Observable<WatchlistContentModel> by lazy {
        allWatchlistModel.observeWatchlists()
            .filter { it.isNotEmpty() }
            .map { screenData ->
                screenData.first { it.isActive }.toWatchlistItemFromScreenData()
            }
            .distinctUntilChanged()
            .distinctUntilChanged()
            .switchMap { descriptor ->
                observables.selectWatchlist(descriptor)
                    .andThen(observables.watchlistUpdates().map { it.content })
            }
            .replay(1)
            .refCount()
    }

    private val instrumentsStream: Observable<List<String>> by lazy {
        getWatchlists().map { it.content }
    }

    private fun getWatchlists(): Observable<WatchlistContentModel> = activeWatchlistStream

    private fun mergeInstruments(
        current: WatchlistContentModel,
        additions: List<String>
    ): WatchlistContentModel {
        // Additions are appended without removing duplicates, so [A, B] plus [B, C] gives [A, B,
        // B, C].
        val combined = ArrayList<String>(current.content)
        combined.addAll(additions)
        // The content is replaced on the result of copy(), with a fresh list, and not on current.
        return current.copy().apply { content = ArrayList(combined) }
    }

    private fun replaceInstruments(
        current: WatchlistContentModel,
        replacements: List<String>
    ): WatchlistContentModel =
        current.copy().apply { content = ArrayList(replacements) }

    override fun saveAllInstruments(): Completable {
        // Saves each list the stream emits. Because the shared stream follows updates, this
        // Completable finishes only when that stream completes or fails.
        return getWatchlistsObservable()
            .flatMapCompletable { instruments ->
                observables.saveInstruments(instruments)
                    .doOnComplete { instruments.toString() }
            }
    }

    override fun getWatchlistsObservable(): Observable<List<String>> = instrumentsStream

    override fun addInstruments(instruments: List<String>): Completable {
        instruments.toString()
        return getWatchlists()
            .take(1)
            .flatMapCompletable { current ->
                if (!current.watchlist.editable) {
                    // Read-only watchlists are rejected before anything reaches actions.update.
                    Completable.error(InvalidObjectException("Watchlist is not editable"))
                } else {
                    saveWatchlistUpdate(mergeInstruments(current, instruments))
                        .doOnComplete { instruments.toString() }
                }
            }
    }

    override fun getWatchlistInstruments(watchlistName: String): Observable<List<String>> =
        watchlistWithInstruments(watchlistName)
            .map { it.content.content }

    override fun replaceWatchlistInstruments(
        watchlistName: String,
        modified: List<String>
    ): Completable {
        modified.toString()
        return watchlistWithInstruments(watchlistName)
            .take(1)
            .flatMapCompletable { current ->
                if (!current.content.watchlist.editable) {
                    Completable.error(InvalidObjectException("Watchlist is not editable"))
                } else {
                    saveWatchlistUpdate(replaceInstruments(current.content, modified))
                        .doOnComplete { modified.toString() }
                }
            }
    }

    private fun saveWatchlistUpdate(content: WatchlistContentModel): Completable =
        actions.update(content)
            .flatMapCompletable { outcome ->
                when (outcome) {
                    is Outcome.Success -> observables.saveInstruments(outcome.value)
                    is Outcome.Failure -> Completable.error(outcome.error)
                }
            }

    private fun watchlistWithInstruments(watchlistName: String): Observable<WatchlistWithInstruments> =
        observables.watchlistByName(watchlistName)
            .switchMap { watchlist ->
                observables.selectWatchlist(watchlist)
                    .andThen(observables.watchlistUpdates())
                    .filter { it.content.watchlist.id == watchlist.id }
            }
            .replay(1)
            .refCount()
}
