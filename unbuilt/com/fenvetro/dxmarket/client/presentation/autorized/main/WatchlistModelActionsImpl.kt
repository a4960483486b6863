/*
 * Supplies watchlist actions through a Pipestone implementation built once, at construction, from
 * the controller context of the initial data's client model.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.main

import com.fenvetro.dxmarket.client.data.transport.watchlist.PipestoneWatchlistModelActionsImpl
import q.HasWatchlistModelActions
import q.WatchlistModelActions

class WatchlistModelActionsImpl(
    data: AuthorizedScope.InitialData
) : HasWatchlistModelActions {
    override val watchlistActions: WatchlistModelActions =
        PipestoneWatchlistModelActionsImpl(data.hasClientModel.controllerContext)
}
