package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.BaseSearchInstrumentExchange
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.InstrumentSearchContract

/**
 * Search exchange that records added and removed instruments in a [WatchListChangesTracker].
 */
internal class WatchListSearchExchange(
    watchListContent: Observable<WatchListChangesTracker.WatchListContentState>,
    searchInstrumentModel: InstrumentSearchContract,
    private val addInstrumentModel: WatchListChangesTracker
) : BaseSearchInstrumentExchange(
    portfolio = watchListContent,
    watchListItems = addInstrumentModel.pendingState,
    strategy = searchInstrumentModel,
    simpleArrowMode = true,
    onInstrumentClicked = ::onInstrumentClicked,
    onAddClicked = { instrument, add ->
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

    override fun getWatchListContent(): Observable<WatchListChangesTracker.WatchListContentState> {
        return currentContent
    }

    // Local pending items are cleared before the tracker applies its changes, so the search view
    // stops showing them as pending once applying starts.
    override fun applyChanges(): Completable {
        pendingItems().clear()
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
