package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import app.core.StateSubject

/**
 * Starts in SearchIdleAction, so the flow opens on the edit screen.
 */
internal class InstrumentSearchModel : InstrumentSearchState {

    override val state: StateSubject<InstrumentSearchState.SearchAction> =
        StateSubject.createDefault<InstrumentSearchState.SearchAction>(InstrumentSearchState.SearchAction.SearchIdleAction)

    /**
     * Pushes OpenAddInstrumentsAction, which the coordinator maps to opening the add-instrument
     * screen.
     */
    override fun openAddInstruments() {
        state.onNext(InstrumentSearchState.SearchAction.OpenAddInstrumentsAction)
    }
}
