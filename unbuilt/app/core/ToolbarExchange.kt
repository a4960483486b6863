package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

interface ToolbarExchange {

    fun expand()

    fun collapse()

    fun updateScreenData(screenData: WatchlistScreenData)

    val events: EventSource

    val state: Observable

    val snapshot: Observable

    /**
     * Two-state toggle. Data objects give each state a stable equals and toString.
     */
    sealed class ToggleState {
        data object Expand : ToggleState()
        data object Collapse : ToggleState()
    }
}
