/*
 * Holds the objects that one public watchlists flow shares. It passes the actions and preferences
 * providers from InitialData straight through its two interfaces, and lazily builds the screen's
 * exchange, the watchlist model behind it and the flow state model. Both models take the same
 * AllWatchlistsModel, so the screen and the loading state read one source.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.publicWatchlists

import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.publicWatchlists.fragment.AllWatchlistsModel
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.publicWatchlists.fragment.HasWatchlistModelActions
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.publicWatchlists.fragment.HasWatchlistsPreferences
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.publicWatchlists.fragment.PublicWatchlistModel
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.publicWatchlists.fragment.PublicWatchlistModelImpl
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.publicWatchlists.fragment.PublicWatchlistsExchange
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.publicWatchlists.fragment.PublicWatchlistsExchangeImpl

class PublicWatchlistsFlowScope(
    initialData: InitialData
) : HasWatchlistModelActions, HasWatchlistsPreferences {

    /**
     * Reads a property that is initialised further down, so it must not run during construction;
     * its only caller in this file runs inside a lazy block.
     */
    override fun watchlistModelActions() = hasWatchlistModelActions.watchlistModelActions()

    override fun watchlistsPreferences() = hasWatchlistsPreferences.watchlistsPreferences()

    val publicWatchlistsExchange: PublicWatchlistsExchange by lazy {
        PublicWatchlistsExchangeImpl(
            publicWatchlistModel
        )
    }

    /**
     * Created once, on the first access to publicWatchlistsExchange, with the actions returned by
     * the provider from InitialData at that moment.
     */
    private val publicWatchlistModel: PublicWatchlistModel by lazy {
        PublicWatchlistModelImpl(
            initialData.allWatchlistsModel,
            watchlistModelActions()
        )
    }

    private val hasWatchlistModelActions = initialData.hasWatchlistModelActions

    private val hasWatchlistsPreferences = initialData.hasWatchlistsPreferences

    /**
     * Built once per scope, so repeated reads get the same state stream.
     */
    val model: MigrationKey by lazy {
        PublicWatchlistsFlowModelImpl(
            initialData.allWatchlistsModel,
        )
    }

    data class InitialData(
        val hasWatchlistModelActions: HasWatchlistModelActions,
        val hasWatchlistsPreferences: HasWatchlistsPreferences,
        val allWatchlistsModel: AllWatchlistsModel
    )
}
