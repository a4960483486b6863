/*
 * Keeps the instrument-search state in a BehaviorSubject that starts at SearchIdleAction, so a new
 * subscriber gets the current state at once. openAddInstruments pushes OpenAddInstrumentsAction.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import io.reactivex.subjects.BehaviorSubject

internal class InstrumentSearchModel : InstrumentSearchState {

    override val state: BehaviorSubject<InstrumentSearchState.SearchAction> =
        BehaviorSubject.createDefault<InstrumentSearchState.SearchAction>(InstrumentSearchState.SearchAction.SearchIdleAction)

    override fun openAddInstruments() {
        state.onNext(InstrumentSearchState.SearchAction.OpenAddInstrumentsAction)
    }
}
