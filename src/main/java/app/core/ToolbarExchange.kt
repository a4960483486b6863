package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import io.reactivex.subjects.BehaviorSubject

/** The watchlist toolbar's state: the account line and which of the two mode buttons shows. */
typealias ToolbarState = WatchlistToolbarController.State

interface ToolbarExchange {

    fun expand()

    fun collapse()

    fun editWatchlist(watchlist: WatchlistScreenData)

    val toolbarExchange: AccountToolbarContract

    val expandCollapseSubject: BehaviorSubject<ExpandCollapseState>

    val state: Observable<ToolbarState>

    /**
     * Two-state toggle. Data objects give each state a stable equals and toString.
     */
    sealed class ToggleState {
        data object Expand : ToggleState()
        data object Collapse : ToggleState()
    }
}
