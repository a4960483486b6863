/*
 * Assembles the full watchlist flow's object graph from the caller's InitialData, with each piece
 * a lazy property built on first read. The watchlist exchange pulls in the toolbar presenters, the
 * content mapper and the actions. The content mapper and the actions both read one watchlist
 * model, which the watchlist repository feeds over the API. Clicks from the presenters are method
 * references into actions, whose state and events the coordinator observes. The scope also
 * implements the client, tree and preferences providers by forwarding to InitialData.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full

import android.content.Context
import app.core.AccountToolbarContract
import app.core.AllWatchlistsModel
import app.core.ApiClient
import app.core.ApiFactory
import app.core.HasSelectedAccountModel
import app.core.ChartsApi
import app.core.ExpandableToolbarPresenter
import app.core.HasClientModel
import app.core.HasWatchlistsPreferences
import app.core.LoadingState
import app.core.PipeFactory
import app.core.ObservableProvider
import app.core.RawWatchlist
import app.core.ServiceModule
import app.core.ToolbarExchange
import app.core.TreeProvider
import app.core.WatchlistDataSource
import app.core.WatchlistRepository
import app.core.WatchlistSortingController
import app.core.WatchlistToolbarContract
import app.core.WatchlistToolbarPresenter
import com.fenvetro.aurora.mobile.android.repos.account.converters.toAccountListData
import com.fenvetro.aurora.mobile.android.repos.chart.ChartsRepo
import com.fenvetro.aurora.mobile.pipes.coroutines.requestToFlow
import com.fenvetro.dxmarket.client.ui.autorized.base.toolbar.SelectedAccountToolbarPresenter
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.AllWatchlistModelImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.WatchlistContentMapper
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable

class FullWatchlistScope(
    val initialData: InitialData,
) : HasClientModel, TreeProvider, HasWatchlistsPreferences {
    val clientModel = initialData.hasClientModel
    val watchlistObservables = initialData.hasWatchlistModelObservables
    val watchlistPreferences = initialData.hasWatchlistsPreferences
    /**
     * The server's APIs on the client's own pipes, as the app's component makes them.
     */
    val api: ApiFactory by lazy { ServiceModule().provide(clientModel()) }

    override fun getTree(): WatchlistDataSource =
        watchlistObservables.tree

    override fun watchlistsPreferences(): WatchlistSortingController {
        return watchlistPreferences.watchlistsPreferences()
    }

    /**
     * Lazy delegation lets this read watchlistModel, which is declared further down; a plain val
     * would find it uninitialised during construction.
     */
    val contentModel by lazy {
        WatchlistContentMapper(
            allWatchlistsModel = watchlistModel,
            watchlistObservables = ChartsRepo(ChartsApi(clientModel())),
            modelObservables = getTree(),
            resources = initialData.ctx.resources
        )
    }

    val actions: FullWatchlistActions by lazy {
        // The boolean loaded flag becomes a LoadingState: true gives Loaded and false gives
        // Loading, one state for each emission.
        FullWatchlistViewModel(watchlistModel.observeLoaded().map { if (it) LoadingState.Loaded else LoadingState.Loading })
    }

    val selectedAccountToolbarExchange: AccountToolbarContract by lazy {
        SelectedAccountToolbarPresenter(
            accounts = api.accountsApi().accounts().requestToFlow(AccountsRequestTO()).map { it.toAccountListData() }.asObservable(),
            selectedAccount = initialData.hasSelectedAccountModel.selectedAccountModel.observeSelectedAccount().filter { it.isPresent }.map { it.get() },
            onShowCurrentAccountDetails = actions::openAccountDetails,
        )
    }

    val toolbarExchange: ToolbarExchange by lazy {
        ExpandableToolbarPresenter(
            selectedAccountToolbarExchange = selectedAccountToolbarExchange,
            onEdit = actions::openEditWatchlist,
        )
    }

    val watchlistExchange: WatchlistToolbarContract by lazy {
        WatchlistToolbarPresenter(
            toolbarExchange = toolbarExchange,
            model = contentModel,
            addInstrumentClick = actions::openAddInstrument,
            itemClicked = actions::openInstrumentDetails,
            optionsClick = actions::openAllWatchlists
        )
    }

    /**
     * contentModel and actions both use this same instance.
     */
    private val watchlistModel: AllWatchlistsModel by lazy {
        AllWatchlistModelImpl(
            allWatchlistsApi = apiModel,
            watchListsPreferences = watchlistsPreferences(),
        )
    }

    private val apiModel: ObservableProvider<List<RawWatchlist>> by lazy {
        WatchlistRepository(
            api = api
        )
    }

    override fun apiClient(): ApiClient {
        return clientModel.apiClient()
    }

    override fun clientModel(): PipeFactory {
        return clientModel.clientModel()
    }

    /**
     * The flow's caller supplies these dependencies; ctx is read only for its resources, in the
     * content mapper.
     */
    data class InitialData(
        val hasClientModel: HasClientModel,
        val hasSelectedAccountModel: HasSelectedAccountModel,
        val hasWatchlistModelObservables: TreeProvider,
        val hasWatchlistsPreferences: HasWatchlistsPreferences,
        val ctx: Context,
    )
}
