/*
 * Declares the search state stream read by EditWatchlistFlowCoordinator and its two states, each
 * of which selects one screen there.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import io.reactivex.Observable

interface InstrumentSearchState {
    val state: Observable<SearchAction>
    fun openAddInstruments()

    sealed class SearchAction {
        object SearchIdleAction : SearchAction()
        object OpenAddInstrumentsAction : SearchAction()
    }
}
