package app.core

import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCopyActionProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateActionProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteActionProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameActionProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateActionProvider

/**
 * The watchlist actions on the client's current session; each action handle is taken when its
 * request is made (create, rename, delete, update, copy, in WatchlistService's order).
 */
internal class WatchlistModelActionsImpl(private val client: ApiClient) : WatchlistService(
    { client.getAction(WatchlistCreateActionProvider.INSTANCE) },
    { client.getAction(WatchlistRenameActionProvider.RENAME_ACTION) },
    { client.getAction(WatchlistDeleteActionProvider.DELETE_ACTION) },
    { client.getAction(WatchlistUpdateActionProvider.UPDATE_ACTION) },
    { client.getAction(WatchlistCopyActionProvider.INSTANCE) },
)
