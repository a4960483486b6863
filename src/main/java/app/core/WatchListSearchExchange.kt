package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.BaseSearchInstrumentExchange
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.InstrumentSearchContract
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Search exchange that records added and removed instruments in a [ChangeTracker].
 */
class WatchListSearchExchange(
    watchListContent: Observable<List<String>>,
    searchInstrumentModel: InstrumentSearchContract,
    private val addInstrumentModel: ChangeTracker
) : BaseSearchInstrumentExchange(
    watchListContent = watchListContent,
    checkedInstruments = addInstrumentModel.pendingState,
    searchInstrumentModel = searchInstrumentModel,
    canCheck = true,
    onInstrumentStateClicked = ::onInstrumentClicked,
    onInstrumentStateChecked = { instrument, add ->
        if (add) {
            // Records the change as pending; nothing is applied until applyChanges is called.
            addInstrumentModel.addChange(instrument)
        } else {
            addInstrumentModel.removeChange(instrument)
        }
        ManagerHolder.registry.track(
            SearchWatchListItemClickEvent(
                instrument.instrumentName
            )
        )
    }
), ResolvedValue {

    // Content is read from the tracker's current state, while search marks use its pending state.
    private val currentContent = addInstrumentModel.currentState

    override fun getWatchListContent(): Observable<SearchInstrumentItemState> {
        return currentContent
    }

    // The tracker clears its pending items before it applies them, so the search view stops
    // showing them as pending once applying starts.
    override fun applyChanges(): Completable {
        return addInstrumentModel.applyChanges()
    }

    companion object {
        /**
         * Tapping an instrument itself does nothing here; only the add toggle has an effect.
         */
        private fun onInstrumentClicked(instrument: SearchInstrumentItemState) {
        }
    }
}
