package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.WatchlistContentState

/**
 * What the full watchlist screen shows and sends (written from FullWatchlistFragment, its
 * caller): the rows' mode, the toolbar, the active watchlist's content and the user's taps.
 */
interface WatchlistToolbarContract {
    fun viewModes(): Observable<WatchlistViewMode>

    fun toolbarModel(): ToolbarExchange

    /** Emits on the main thread: the screen draws each state as it comes. */
    fun contentStates(): Observable<WatchlistContentState>

    fun onItemSelected(item: WatchlistItemState)

    fun addInstrument()

    fun openSearch()
}
