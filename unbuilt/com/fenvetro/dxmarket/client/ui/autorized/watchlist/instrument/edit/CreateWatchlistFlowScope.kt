package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import app.core.ChangeTracker
import app.core.ChangeTrackerImpl
import app.core.EntryPoints
import app.core.HasContext
import app.core.HasSearchObservables
import app.core.ClientDependencies
import app.core.HasWatchlistModelActions
import app.core.WatchListSearchExchange
import app.core.WatchListSearchExchangeImpl
import app.core.WatchlistDependencies
import app.core.WatchlistExchange
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.InstrumentSearchContract
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchViewModelImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

internal class CreateWatchlistFlowScope(
    initialData: InitialData,
    watchlistScreenData: WatchlistScreenData,
) : HasContext by initialData.hasContext,
    ClientDependencies by initialData.hasWatchlistModel,
    HasWatchlistModelActions by initialData.hasWatchlistModelActions,
    HasSearchObservables by initialData.hasSearchObservables {

    /**
     * Created lazily, and it pulls in the search and change tracker only on first use, so screens
     * that never search do not build them.
     */
    val exchange: WatchListSearchExchange by lazy { createInstrumentExchange() }
    /**
     * This exchange hands presenter::openAddInstruments to the watchlist screen, which is how that
     * screen triggers navigation to add instruments.
     */
    val watchlistExchange by lazy { createWatchlistExchange(watchlistScreenData) }

    val presenter: CreateWatchlistModel by lazy { createPresenter() }
    private val actions: ChangeTracker by lazy { createActions() }
    private val search: InstrumentSearchContract by lazy { createSearch() }
    /**
     * Unlike the lazy members, this is read while the scope is constructed, so context must
     * already be usable at that point.
     */
    private val watchlistDependencies = EntryPoints.get(context.applicationContext, WatchlistDependencies::class.java)

    data class InitialData(
        val hasContext: HasContext,
        val hasWatchlistModel: ClientDependencies,
        val hasSearchObservables: HasSearchObservables,
        val hasWatchlistModelActions: HasWatchlistModelActions,
    )

    private fun createInstrumentExchange() = WatchListSearchExchangeImpl(
        getWatchlistModel().getWatchlist(),
        search,
        actions,
    )

    /**
     * The tracker holds changes against the watchlist model until the add-instrument fragment
     * applies and flushes them in onStop.
     */
    private fun createActions() = ChangeTrackerImpl(
        getWatchlistModel(),
    )

    private fun createWatchlistExchange(watchlistScreenData: WatchlistScreenData) = WatchlistExchange(
        getWatchlistModel(),
        watchlistScreenData,
        watchlistDependencies.getNotifier(),
        presenter::openAddInstruments,
        getWatchlistModelActions(),
    )

    private fun createPresenter() = CreateWatchlistModelImpl()

    private fun createSearch() = SearchViewModelImpl(
        getSearchObservables(),
    )
}
