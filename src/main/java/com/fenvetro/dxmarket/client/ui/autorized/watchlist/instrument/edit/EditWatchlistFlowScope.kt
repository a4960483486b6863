/*
 * Holds the dependencies shared by the edit-watchlist flow. It forwards three interfaces to the
 * objects in InitialData and lazily builds the exchanges, store and search model that the screens
 * use. The edit exchange receives searchModel::openAddInstruments, so a request from the edit
 * screen changes the search state that EditWatchlistFlowCoordinator observes to switch screens.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import app.core.ChangeTracker
import app.core.ClientDependencies
import app.core.HistoryService
import app.core.HasWatchlistModelActions
import app.core.WatchListSearchExchange
import app.core.WatchlistExchange
import app.core.WatchlistStore
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.InstrumentSearchContract
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchViewModelImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

/**
 * Kotlin delegation forwards every member of these three interfaces to the matching InitialData
 * object.
 */
class EditWatchlistFlowScope(
    initialData: InitialData,
    watchlist: WatchlistScreenData,
    private val notifier: Notifier,
) : ClientDependencies by initialData.hasWatchlistModel,
    HasWatchlistModelActions by initialData.hasWatchlistModelActions,
    HistoryService by initialData.hasSearchObservables {

    data class InitialData(
        val hasWatchlistModel: ClientDependencies,
        val hasSearchObservables: HistoryService,
        val hasWatchlistModelActions: HasWatchlistModelActions
    )

    /**
     * Every member is lazy, so nothing is built until a screen asks for it; reading
     * instrumentExchange also builds searchResults and searchActions.
     */
    val instrumentExchange: WatchListSearchExchange by lazy { createInstrumentExchange() }
    val editWatchlistExchange: WatchlistExchange by lazy { createEditExchange(watchlist) }
    val searchModel: InstrumentSearchState by lazy { createSearchModel() }

    private val searchActions: ChangeTracker by lazy { createSearchActions() }
    private val searchResults: InstrumentSearchContract by lazy { createSearchResults() }

    private fun createInstrumentExchange() = WatchListSearchExchange(
        clientWatchlistModel.getWatchlistsObservable(),
        searchResults,
        searchActions,
    )

    private fun createSearchActions() = WatchlistStore(
        clientWatchlistModel,
    )

    /**
     * Reading editWatchlistExchange also builds searchModel, since the bound reference needs its
     * instance.
     */
    private fun createEditExchange(
        watchlist: WatchlistScreenData
    ) = WatchlistExchange(
        clientWatchlistModel,
        watchlist,
        notifier,
        searchModel::openAddInstruments,
        actions,
    )

    private fun createSearchModel() = InstrumentSearchModel()

    private fun createSearchResults() = SearchViewModelImpl(
        provideValue()
    )
}
