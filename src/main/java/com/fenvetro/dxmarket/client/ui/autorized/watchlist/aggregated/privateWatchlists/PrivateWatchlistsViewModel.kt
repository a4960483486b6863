/*
 * Assembles the private watchlists screen from its initial data. It forwards the three delegated
 * interfaces to objects in that data. It also lazily builds the state holder, the presenter and
 * the model, each created once on first access.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists

import app.core.AllWatchlistsModel
import app.core.HasWatchlistModelActions
import app.core.HasWatchlistsPreferences
import app.core.PrivateWatchlistsPresenter
import app.core.PrivateWatchlistsExchange
import app.core.PrivateWatchlistsModel
import app.core.TreeProvider
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment.PrivateWatchlistsModelImpl

class PrivateWatchlistsViewModel(initialData: InitialData) :
    HasWatchlistModelActions by initialData.hasWatchlistModelActions,
    TreeProvider by initialData.hasWatchlistModelObservables,
    HasWatchlistsPreferences by initialData.hasWatchlistsPreferences {

    /**
     * Dependencies handed in by the caller; openCreateWatchlist is passed on to the presenter.
     */
    data class InitialData(
        val hasWatchlistModelActions: HasWatchlistModelActions,
        val hasWatchlistModelObservables: TreeProvider,
        val hasWatchlistsPreferences: HasWatchlistsPreferences,
        val allWatchlistsModel: AllWatchlistsModel,
        val openCreateWatchlist: (WatchlistScreenData) -> Unit
    )

    val stateHolder: PrivateWatchlistsStateHolder by lazy { createStateHolder(initialData) }

    /**
     * Building the presenter reads model, so the model is created first if it does not exist yet.
     */
    val presenter: PrivateWatchlistsExchange by lazy { createPresenter(this, initialData) }

    val model: PrivateWatchlistsModel by lazy { createModel(initialData, this) }

    private companion object {

        fun createStateHolder(initialData: InitialData): PrivateWatchlistsStateHolderImpl =
            PrivateWatchlistsStateHolderImpl(
                initialData.allWatchlistsModel
            )

        fun createPresenter(
            viewModel: PrivateWatchlistsViewModel,
            initialData: InitialData
        ): PrivateWatchlistsPresenter = PrivateWatchlistsPresenter(
            viewModel.model,
            initialData.openCreateWatchlist
        )

        /**
         * watchlistsPreferences, actions and tree are reached through the interface delegation
         * above, so they come from the matching InitialData objects.
         */
        fun createModel(
            initialData: InitialData,
            viewModel: PrivateWatchlistsViewModel
        ): PrivateWatchlistsModelImpl = PrivateWatchlistsModelImpl(
            initialData.allWatchlistsModel,
            viewModel.watchlistsPreferences(),
            viewModel.actions,
            viewModel.tree
        )
    }
}
