/*
 * Assembles the objects behind the full watchlist screen from four inherited capability objects, a
 * Context and a Hilt entry point. The class implements each capability interface by delegating to
 * the matching object in InitialData. Every collaborator except component is created lazily on
 * first access, so declaration order does not constrain use. One flowModel instance handles
 * navigation for the toolbar, the account toolbar and the watchlist exchange through bound method
 * references.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.full

import android.content.Context
import com.fenvetro.dxmarket.client.common.extensions.asObservable
import com.fenvetro.dxmarket.client.data.transport.watchlist.PipestoneAllWatchlistsApi
import com.fenvetro.dxmarket.client.data.transport.watchlist.PipestoneWatchlistObservablesImpl
import com.fenvetro.dxmarket.client.presentation.autorized.base.toolbar.SelectedAccountToolbarExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.AllWatchlistModelImpl
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.full.content.FullWatchlistExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.full.content.FullWatchlistModel
import dagger.hilt.EntryPoints
import shared.AllWatchlistsApi
import shared.AllWatchlistsModel
import shared.HasClientModel
import shared.HasSelectedAccountModel
import shared.HasWatchlistModelObservables
import shared.HasWatchlistsPreferences
import shared.SelectedAccountToolbarExchange
import shared.ToolbarExchange
import shared.ToolbarExchangeImpl
import shared.WatchlistComponent
import shared.WatchlistExchange
import shared.WatchlistObservables

class FullWatchlistScope(
    val initialData: InitialData,
) : HasClientModel by initialData.hasClientModel,
    HasSelectedAccountModel by initialData.hasSelectedAccountModel,
    HasWatchlistModelObservables by initialData.hasWatchlistModelObservables,
    HasWatchlistsPreferences by initialData.hasWatchlistsPreferences {

    /**
     * Fetched eagerly at construction; the application context is passed so the entry point is
     * resolved against the application context rather than the given one.
     */
    val component: WatchlistComponent =
        EntryPoints.get(
            initialData.ctx.applicationContext, WatchlistComponent::class.java
        )

    /**
     * Built only when allWatchlistsModel is first needed.
     */
    private val allWatchlistsApi: AllWatchlistsApi by lazy { PipestoneAllWatchlistsApi(component.api()) }
    private val allWatchlistsModel: AllWatchlistsModel by lazy {
        AllWatchlistModelImpl(allWatchlistsApi, userPreferences)
    }
    val watchlistObservables: WatchlistObservables by lazy {
        PipestoneWatchlistObservablesImpl(component.watchlistsApi, component.watchlistUpdates)
    }

    /**
     * Taking resources from ctx ties the model to the configuration of the Context passed in
     * InitialData.
     */
    val fullWatchlistModel by lazy {
        FullWatchlistModel(
            allWatchlistModel = allWatchlistsModel,
            watchlistModelObservables = watchlistObservables,
            watchlistModel = watchlistModel,
            resources = initialData.ctx.resources
        )
    }
    /**
     * The bound reference flowModel::openEditWatchlist reads flowModel when this lazy runs, which
     * initialises flowModel first even though it is declared below.
     */
    val toolbarExchange: ToolbarExchange by lazy {
        ToolbarExchangeImpl(
            selectedAccountToolbarExchange, flowModel::openEditWatchlist
        )
    }
    /**
     * Reading watchlistObservables.flow here forces watchlistObservables, and through it
     * component's watchlist API and updates, to be created.
     */
    val flowModel: FullWatchlistFlowModel by lazy {
        FullWatchlistFlowModelImpl(
            watchlistObservables.flow
        )
    }
    /**
     * First access builds almost the whole graph: toolbarExchange, the account toolbar,
     * fullWatchlistModel and flowModel.
     */
    val watchlistExchange: WatchlistExchange by lazy {
        FullWatchlistExchangeImpl(
            toolbarExchange,
            fullWatchlistModel,
            flowModel::openAddInstrument,
            flowModel::openInstrumentDetails,
            flowModel::openAllWatchlists,
        )
    }
    val selectedAccountToolbarExchange: SelectedAccountToolbarExchange by lazy {
        SelectedAccountToolbarExchangeImpl(
            selectedAccount.accountData.asObservable().map { it }, flowModel::openAccountDetails
        )
    }

    /**
     * Bundles what the scope delegates to, plus the Context used for the entry point and
     * resources.
     */
    data class InitialData(
        val hasClientModel: HasClientModel,
        val hasSelectedAccountModel: HasSelectedAccountModel,
        val hasWatchlistModelObservables: HasWatchlistModelObservables,
        val hasWatchlistsPreferences: HasWatchlistsPreferences,
        val ctx: Context,
    )

}
