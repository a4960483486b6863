package app.core

import android.content.Context
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.AllWatchlistModelImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.PrivateWatchlistsViewModel
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment.PrivateWatchlistsModelImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.PublicWatchlistsComponent
import dagger.hilt.EntryPoints

/**
 * One scope for the whole all-watchlists screen: one model of the user's watchlists, shared by the
 * private and public tabs.
 */
class AllWatchlistsScope(private val initialData: InitialData) {
    data class InitialData(
        val context: Context,
        val actions: HasWatchlistModelActions,
        val observables: TreeProvider,
        val preferencesHelper: HasWatchlistsPreferences,
        val navigateToWatchlist: (WatchlistScreenData) -> Unit,
    )

    val allWatchlistsModel: AllWatchlistsModel by lazy {
        AllWatchlistModelImpl(
            WatchlistRepository(
                EntryPoints.get(initialData.context.applicationContext, WatchlistDependencies::class.java).api()
            ),
            initialData.preferencesHelper.watchlistsPreferences(),
        )
    }

    val privateWatchlistsModel: PrivateWatchlistsModel by lazy {
        PrivateWatchlistsModelImpl(
            allWatchlistsModel,
            initialData.preferencesHelper.watchlistsPreferences(),
            initialData.actions.actions,
            initialData.observables.tree,
        )
    }

    /** The pager's selector, over the one model; a new private watchlist opens in the editor. */
    fun viewPagerScope(): WatchlistSelector = WatchlistSelectorPresenter(
        PrivateWatchlistsViewModel.InitialData(
            initialData.actions,
            // its own content feed, not the Watchlist tab's: a watchlist's instruments are read on it before it is deleted
            WatchlistContentRepository(EntryPoints.get(initialData.context.applicationContext, WatchlistDependencies::class.java).api().watchlistApi())
                .let { tree -> TreeProvider { tree } },
            initialData.preferencesHelper,
            allWatchlistsModel,
            initialData.navigateToWatchlist,
        ),
        PublicWatchlistsComponent.InitialData(initialData.actions, initialData.preferencesHelper, allWatchlistsModel),
        allWatchlistsModel,
    )
}
