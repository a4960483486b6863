/*
 * Carries both child scopes' initial data to the pager and works out which page opens first from
 * the shared watchlist model.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base

import com.fenvetro.dxmarket.client.data.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.privateWatchlists.PrivateWatchlistsFlowScope
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.publicWatchlists.PublicWatchlistsFlowScope
import shared.AllWatchlistModel
import shared.AllWatchlistsViewPagerExchange
import shared.Flow

class AllWatchlistsViewPagerExchangeImpl(
    override val privateWatchlistsInitialData: PrivateWatchlistsFlowScope.InitialData,
    override val publicWatchlistsInitialData: PublicWatchlistsFlowScope.InitialData,
    private val allWatchlistsModel: AllWatchlistModel,

    ) : AllWatchlistsViewPagerExchange {
    // Type of the active watchlist, or PUBLIC when none is active
    override val startingPage: Flow<WatchlistType>
        get() = allWatchlistsModel.watchlists.take(1).map { listScreenData ->
            val active = listScreenData.firstOrNull { it.isActive }
            // Because of take(1), only the first emitted list counts, and later changes to the
            // active watchlist never move the pager. If the list is empty, the result is PUBLIC.
            // If the list is [A inactive PRIVATE, B active PRIVATE], the result is PRIVATE.
            active?.type ?: WatchlistType.PUBLIC
        }
}
