package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import app.core.ClientDependencies
import app.core.HasSearchObservables
import app.core.HasWatchlistModelActions
import app.core.InstrumentSearchExchange
import app.core.ScreenDependencies
import app.core.SearchActions
import app.core.WatchListSearchExchange
import app.core.WatchlistPresenter2
import app.core.WatchlistSearchActions
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.InstrumentSearchContract
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchViewModelImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

/**
 * Delegates client dependencies, model actions and search observables to the parts of InitialData.
 */
class EditWatchlistFlowScope(
    initialData: InitialData,
    watchlist: WatchlistScreenData
) : ClientDependencies by initialData.hasWatchlistModel,
    HasWatchlistModelActions by initialData.hasWatchlistModelActions,
    HasSearchObservables by initialData.hasSearchObservables {

    data class InitialData(
        val hasWatchlistModel: ClientDependencies,
        val hasSearchObservables: HasSearchObservables,
        val hasWatchlistModelActions: HasWatchlistModelActions
    )

    /**
     * All members are lazy, so each is created once, on first use, and shared by the screens of
     * the flow.
     */
    val instrumentExchange: InstrumentSearchExchange by lazy { createInstrumentExchange() }
    val editWatchlistExchange: ScreenDependencies by lazy { createEditExchange(watchlist) }
    val searchModel: InstrumentSearchState by lazy { createSearchModel() }

    private val searchActions: SearchActions by lazy { createSearchActions() }
    private val searchResults: InstrumentSearchContract by lazy { createSearchResults() }

    private fun createInstrumentExchange() = WatchListSearchExchange(
        watchlistModel().currentWatchlist(),
        searchResults,
        searchActions,
    )

    private fun createSearchActions(): WatchlistSearchActions = WatchlistSearchActions(
        watchlistModel(),
    )

    private fun createEditExchange(
        watchlist: WatchlistScreenData
    ): WatchlistPresenter2 = WatchlistPresenter2(
        watchlistModel(),
        watchlist,
        searchModel::openAddInstruments,
    )

    private fun createSearchModel() = InstrumentSearchModel()

    /**
     * Search results are driven by the search observables delegated from InitialData.
     */
    private fun createSearchResults() = SearchViewModelImpl(
        searchObservables()
    )
}
