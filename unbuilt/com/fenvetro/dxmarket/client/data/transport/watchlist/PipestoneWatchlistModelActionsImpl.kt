/*
 * Builds the watchlist actions by handing the base class five performer factories from the client,
 * one each for create, rename, delete, update and copy.
 */
package com.fenvetro.dxmarket.client.data.transport.watchlist

import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCopyActionProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateActionProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteActionProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameActionProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateActionProvider
import q.ControllerContext

/**
 * Each argument is a lambda, so getPerformer runs only when the base class calls it, not at
 * construction. Because the arguments are positional, their order decides which action each
 * performer serves.
 */
internal class PipestoneWatchlistModelActionsImpl(private val client: ControllerContext) : WatchlistModelActionsImpl(
        { client.getPerformer(WatchlistCreateActionProvider.INSTANCE) },
        { client.getPerformer(WatchlistRenameActionProvider.INSTANCE) },
        { client.getPerformer(WatchlistDeleteActionProvider.INSTANCE) },
        { client.getPerformer(WatchlistUpdateActionProvider.INSTANCE) },
        { client.getPerformer(WatchlistCopyActionProvider.INSTANCE) }
)
