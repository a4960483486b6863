/*
 * Lists every watchlist from the api as a flow of converted watchlist lists.
 */
package com.fenvetro.dxmarket.client.data.transport.watchlist

import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO
import q.AllWatchlistsApi
import q.Flow
import q.WatchlistApi
import q.toFlow
import q.toWatchlistList

class PipestoneAllWatchlistsApi constructor(private val api: WatchlistApi): AllWatchlistsApi {
    override fun getAllWatchlists(): Flow<List<WatchlistTO>> {
        return api.watchlists().list()
            .toFlow()
            .map { it.watchlistsTO.toWatchlistList() }
            .filter{ it.isNotEmpty() }
    }
}
