/*
 * Collects instruments picked in search until they are committed to the watchlist model. A
 * BehaviorSubject holds the pending list and exposes it as symbols. A PublishSubject reports each
 * added item as it arrives. addChange and removeChange edit the pending list, and applyChanges
 * empties it and sends all the symbols in one call.
 */
package app.core

import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

private fun Observable<List<SearchInstrumentItemState>>.toInstrumentIds(): Observable<List<String>> =
    map { it.map(SearchInstrumentItemState::instrumentSymbol) }

class WatchlistStore(
    private val watchlistModel: WatchlistModel
) : ChangeTracker {

    private val instrumentsSubject = BehaviorSubject.createDefault<List<SearchInstrumentItemState>>(emptyList())
    private val pendingState: Observable<List<String>> =
        instrumentsSubject.toInstrumentIds().hide()

    override fun getPendingState() = pendingState

    private val changesSubject = PublishSubject.create<SearchInstrumentItemState>()
    private val currentState: Observable<SearchInstrumentItemState> = changesSubject.hide()

    override fun getCurrentState() = currentState

    /**
     * Duplicates are not checked, so adding a symbol twice lists it twice; removeChange then drops
     * every entry with that symbol.
     */
    override fun addChange(newState: SearchInstrumentItemState) {
        changesSubject.onNext(newState)

        val oldState = instrumentsSubject.value!!
        instrumentsSubject.onNext(oldState + newState)
    }

    override fun removeChange(newState: SearchInstrumentItemState) {
        val oldState = instrumentsSubject.value!!
        val resultState = oldState.filter { it.instrumentSymbol != newState.instrumentSymbol }
        instrumentsSubject.onNext(resultState)
    }

    override fun applyChanges(): Completable {
        val instruments = instrumentsSubject.value!!.toList()
        // The list is cleared before the returned Completable runs, so the pending items are gone
        // even if the model call fails; an empty list completes without calling the model.
        instrumentsSubject.onNext(emptyList())
        return if (instruments.isEmpty()) Completable.complete()
        else watchlistModel.addInstruments(instruments.map(SearchInstrumentItemState::instrumentSymbol))
    }
}
