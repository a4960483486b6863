package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full

import android.content.Context
import app.core.AccountInfo
import app.core.AccountInfoImpl
import app.core.AllWatchlistsModel
import app.core.ApiClient
import app.core.AppComponentBase
import app.core.DataSourceProvider
import app.core.ExpandableToolbarPresenter
import app.core.HasClientModel
import app.core.HasWatchlistsPreferences
import app.core.ToolbarExchange
import app.core.ToolbarState
import app.core.TreeProvider
import app.core.WatchlistDataSource
import app.core.WatchlistDataSourceRepositoryApiModel
import app.core.WatchlistExchange
import app.core.WatchlistRepository
import app.core.WatchlistSortingController
import app.core.WatchlistToolbarPresenter
import com.fenvetro.dxmarket.client.ui.autorized.base.toolbar.AccountToolbarViewModel
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.AllWatchlistModelImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.WatchlistContentMapper
import dagger.hilt.EntryPoints
import kotlinx.coroutines.rx2.asObservable

/**
 * Builds the watchlist screen's models on first use; client, tree and sorting calls are passed
 * through to the objects in InitialData.
 */
class FullWatchlistScope(
    val initialData: InitialData,
) : HasClientModel, TreeProvider, HasWatchlistsPreferences {
    val clientModel = initialData.hasClientModel
    val watchlistObservables = initialData.hasWatchlistModelObservables
    val watchlistPreferences = initialData.hasWatchlistsPreferences
    /**
     * Uses the application context, so the component lookup does not hold the screen's context.
     */
    val container: AppComponentBase = EntryPoints.get(initialData.ctx.applicationContext, AppComponentBase::class.java)

    /**
     * Read through on every access, not cached, so it follows whatever the provider returns at
     * that moment.
     */
    override val tree: WatchlistDataSource
        get() = watchlistObservables.tree

    override fun sortingController(): WatchlistSortingController {
        return watchlistPreferences.sortingController()
    }

    val contentModel by lazy {
        WatchlistContentMapper(
            watchlistModel = watchlistModel,
            accountInfo = accountInfo,
            tree = tree,
            resources = initialData.ctx.resources
        )
    }

    /**
     * The toolbar and watchlist presenters bind to methods of this object, so they all share one
     * actions instance.
     */
    val actions: FullWatchlistActions by lazy {
        FullWatchlistViewModel(accountInfo.infoState())
    }

    /**
     * Opening account details from the expanded toolbar goes through the same actions that drive
     * navigation.
     */
    val selectedAccountToolbarExchange: ToolbarState by lazy {
        AccountToolbarViewModel(
            accountsFlow = container.accountsMapper().toolbarProjection().asObservable(),
            infoUpdate = container.accountsRepo().get().selectedAccount().asObservable(),
            expandItemClicked = actions::openAccountDetails,
        )
    }

    val toolbarExchange: ToolbarExchange by lazy {
        ExpandableToolbarPresenter(
            state = selectedAccountToolbarExchange,
            editActions = actions::openEditWatchlist,
        )
    }

    val watchlistExchange: WatchlistExchange by lazy {
        WatchlistToolbarPresenter(
            toolbarExchange = toolbarExchange,
            model = contentModel,
            addInstrumentClick = actions::openAddInstrument,
            itemClicked = actions::openInstrumentDetails,
            optionsClick = actions::openAllWatchlists
        )
    }

    val accountInfo: AccountInfo by lazy {
        AccountInfoImpl(
            clientService = container.client(),
            tradingService = container.trading()
        )
    }

    /**
     * Sorting comes from the preferences passed in, so the watchlist order follows that instance's
     * sorting controller.
     */
    private val watchlistModel: AllWatchlistsModel by lazy {
        AllWatchlistModelImpl(
            repository = apiModel,
            sortingController = sortingController(),
        )
    }

    private val apiModel: WatchlistDataSourceRepositoryApiModel by lazy {
        WatchlistRepository(
            api = container.api()
        )
    }

    override fun apiClient(): ApiClient {
        return clientModel.apiClient()
    }

    override fun dataSourceProvider(): DataSourceProvider {
        return clientModel.dataSourceProvider()
    }

    /**
     * Bundles the outer screen's providers and a context; the context is used both for the
     * application component and for resources.
     */
    data class InitialData(
        val hasClientModel: HasClientModel,
        val hasWatchlistModelObservables: TreeProvider,
        val hasWatchlistsPreferences: HasWatchlistsPreferences,
        val ctx: Context,
    )
}
