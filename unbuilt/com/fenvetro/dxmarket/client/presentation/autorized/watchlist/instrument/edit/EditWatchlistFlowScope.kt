/*
 * Gathers the edit-watchlist flow's dependencies from the four providers in InitialData and from
 * the watchlist read out of the fragment arguments. Its getters forward context, watchlist model,
 * actions and search API to those providers. The exchanges for the two child fragments and the
 * models behind them are built lazily, once per scope. The edit exchange receives
 * model::openAddInstruments, which connects the edit screen to the coordinator's navigation.
 * Notification dependencies are looked up eagerly at construction.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit

import android.content.Context

import com.fenvetro.dxmarket.client.data.transport.search.SearchObservables
import com.fenvetro.dxmarket.client.presentation.autorized.base.instrument.search.SearchInstrumentModelImpl
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.add.AddInstrumentExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.base.EditWatchlistExchange

import q.jt
import shared.AddInstrumentExchange
import shared.AddInstrumentModelImpl
import shared.EditWatchlistContract
import shared.HasContext
import shared.HasSearchObservables
import shared.HasWatchlistModel
import shared.HasWatchlistModelActions
import shared.NotificationDependencies
import shared.WatchlistModel
import shared.WatchlistModelActions

class EditWatchlistFlowScope internal constructor(
    initialData: InitialData,
    watchlist: WatchlistScreenData
) : HasContext,
        HasWatchlistModel,
        HasWatchlistModelActions,
        HasSearchObservables
{
    private val context = initialData.hasContext
    private val watchlistModel = initialData.hasWatchlistModel
    private val watchlistModelActions = initialData.hasWatchlistModelActions
    private val searchObservables = initialData.hasSearchObservables

    // Built on the fragment factory's first request and reused after that; its addInstrumentModel
    // and searchActions are also lazy and created once per scope.
    val addInstrumentExchange: AddInstrumentExchange by lazy {
        AddInstrumentExchangeImpl(
            watchlistApi = getWatchlist().getWatchlistApi(),
            searchActions = searchActions,
            addInstrumentModel = addInstrumentModel
        )
    }

    // One instance per scope: the coordinator subscribes to its state, and the edit exchange calls
    // its openAddInstruments.
    val model: WatchlistEditModel by lazy {
        WatchlistEditModelImpl()
    }

    // Runs at construction, so it must stay below the context field: getContext reads that field,
    // which would still be null if this initializer came first.
    private val notificationDependencies = jt.a(
        getContext().applicationContext,
        NotificationDependencies::class.java
    ) as NotificationDependencies

    val editWatchlistExchange: EditWatchlistContract by lazy {
        EditWatchlistExchange(
            watchlistModel = getWatchlist(),
            watchlist = watchlist,
            notifier = notificationDependencies.notificationCenter(),
            openAddInstruments = model::openAddInstruments
        )
    }

    // These getters call the providers at each call instead of caching their results.
    override fun getContext(): Context {
        return context.getContext()
    }

    override fun getWatchlist(): WatchlistModel {
        return watchlistModel.getWatchlist()
    }

    override fun getSearchApi(): SearchObservables {
        return searchObservables.getSearchApi()
    }

    override fun getActions(): WatchlistModelActions {
        return watchlistModelActions.getActions()
    }

    // Lazy, so declaring it below addInstrumentExchange does no harm: it is created on the first
    // read from that initializer.
    private val addInstrumentModel by lazy {
        AddInstrumentModelImpl(
            watchlistApi = getWatchlist()
        )
    }

    private val searchActions by lazy {
        SearchInstrumentModelImpl(
            api = getSearchApi()
        )
    }

    // The scope copies each provider into a private field once, at construction.
    data class InitialData(
        val hasContext: HasContext,
        val hasWatchlistModel: HasWatchlistModel,
        val hasSearchObservables: HasSearchObservables,
        val hasWatchlistModelActions: HasWatchlistModelActions,
    )
}
