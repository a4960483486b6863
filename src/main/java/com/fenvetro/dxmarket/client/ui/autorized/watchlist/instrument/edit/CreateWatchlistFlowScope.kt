/*
 * Holds the objects shared by the create-watchlist flow, delegating context, client model, model
 * actions and history to the parts of InitialData. Most members are lazy, so apart from the
 * dependency entry point nothing is built until the coordinator first asks for the presenter or an
 * exchange. The search exchange records changes in a store whose added instruments go into the
 * watchlist exchange, which in turn gets the presenter's navigateUp.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import app.core.ChangeTracker
import app.core.HasContext
import app.core.HistoryService
import app.core.ClientDependencies
import app.core.HasWatchlistModelActions
import app.core.WatchListSearchExchange
import app.core.WatchlistStore
import app.core.WatchlistModel
import app.core.WatchlistDependencies
import app.core.WatchlistExchange
import app.core.WatchlistInteractor
import app.core.WatchlistContentRepository
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.InstrumentSearchContract
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchViewModelImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import dagger.hilt.EntryPoints

internal class CreateWatchlistFlowScope(
    initialData: InitialData,
    watchlistScreenData: WatchlistScreenData,
) : HasContext by initialData.hasContext,
    ClientDependencies by initialData.hasWatchlistModel,
    HasWatchlistModelActions by initialData.hasWatchlistModelActions,
    HistoryService by initialData.hasSearchObservables {

    val exchange: WatchListSearchExchange by lazy { createInstrumentExchange() }
    val watchlistExchange by lazy { createWatchlistExchange(watchlistScreenData) }

    val presenter: EditWatchlistState by lazy { createPresenter() }
    private val changes: ChangeTracker by lazy { createActions() }
    private val search: InstrumentSearchContract by lazy { createSearch() }
    /**
     * Resolved eagerly at construction from the application context; the watchlist exchange later
     * takes its API and notifier from it.
     */
    private val watchlistDependencies = EntryPoints.get(context.applicationContext, WatchlistDependencies::class.java)

    data class InitialData(
        val hasContext: HasContext,
        val hasWatchlistModel: ClientDependencies,
        val hasSearchObservables: HistoryService,
        val hasWatchlistModelActions: HasWatchlistModelActions,
    )

    /**
     * Combines the client model's watchlists with search and the change tracker, building both on
     * first access.
     */
    private fun createInstrumentExchange() = WatchListSearchExchange(
        clientWatchlistModel.getWatchlistsObservable(),
        search,
        changes,
    )

    /**
     * The tracker holds changes until the add-instrument fragment applies and flushes them in
     * onStop, into the watchlist being created (not the active one).
     */
    private fun createActions() = WatchlistStore(
        object : WatchlistModel by clientWatchlistModel {
            // Forwarding here builds the watchlist exchange, and with it the presenter, if they do
            // not exist yet; every other model call goes to clientWatchlistModel.
            override fun addInstruments(instruments: List<String>) = watchlistExchange.addInstruments(instruments)
        },
    )

    private fun createWatchlistExchange(watchlistScreenData: WatchlistScreenData) = WatchlistExchange(
        // on its own content feed, not the Watchlist tab's: the watchlist being created is selected on it
        WatchlistInteractor(actions, WatchlistContentRepository(watchlistDependencies.api().watchlistApi()), allWatchlistsModel),
        watchlistScreenData,
        watchlistDependencies.notifier(),
        presenter::navigateUp,
        actions,
    )

    /**
     * The same instance whose state the coordinator observes and whose navigateUp the watchlist
     * exchange calls.
     */
    private fun createPresenter() = EditWatchlistModel()

    private fun createSearch() = SearchViewModelImpl(
        provideValue(),
    )
}
