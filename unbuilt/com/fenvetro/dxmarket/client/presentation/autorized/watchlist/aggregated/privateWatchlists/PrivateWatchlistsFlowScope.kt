/*
 * Wires the private watchlists flow from InitialData: it forwards the three watchlist interfaces
 * to the objects given there and lazily builds the exchange, the list model and the flow model.
 * The exchange wraps the list model and the create-watchlist callback, and both models read the
 * same allWatchlistsModel.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.privateWatchlists

import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.privateWatchlists.fragment.PrivateWatchlistsExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.privateWatchlists.fragment.PrivateWatchlistsModelImpl

import shared.AllWatchlistsModel
import shared.HasWatchlistModelActions
import shared.HasWatchlistModelObservables
import shared.HasWatchlistsPreferences
import shared.PrivateWatchlistsExchange
import shared.PrivateWatchlistsModel

internal class PrivateWatchlistsFlowScope(initialData: InitialData)
    : HasWatchlistModelActions by initialData.hasWatchlistModelActions,
      HasWatchlistModelObservables by initialData.hasWatchlistModelObservables,
      HasWatchlistsPreferences by initialData.hasWatchlistsPreferences {

    /**
     * Declared before privateWatchlistsModel, which works only because both are lazy; the first
     * access here also builds the list model.
     */
    val privateWatchlistsExchange: PrivateWatchlistsExchange by lazy {
        PrivateWatchlistsExchangeImpl(
            privateWatchlistsModel,
            initialData.openCreateWatchlist,
        )
    }

    /**
     * Private, so outside code reaches it only through the exchange.
     */
    private val privateWatchlistsModel: PrivateWatchlistsModel by lazy {
        PrivateWatchlistsModelImpl(
            initialData.allWatchlistsModel,
            getPreferencesFlow(),
            getActionsState(),
            getObservableState(),
        )
    }

    val model: PrivateWatchlistsFlowModel by lazy {
        PrivateWatchlistsFlowModelImpl(
            initialData.allWatchlistsModel,
        )
    }

    /**
     * Everything the flow needs from its caller; openCreateWatchlist is passed unchanged to the
     * exchange.
     */
    data class InitialData(
        val hasWatchlistModelActions: HasWatchlistModelActions,
        val hasWatchlistModelObservables: HasWatchlistModelObservables,
        val hasWatchlistsPreferences: HasWatchlistsPreferences,
        val allWatchlistsModel: AllWatchlistsModel,
        val openCreateWatchlist: (Any?) -> Unit,
    )
}
