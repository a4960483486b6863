package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.WatchlistContentMapper
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.WatchlistContentState
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The full watchlist screen's presenter (written from FullWatchlistScope, its maker): the toolbar's
 * collapsed mode shows cards and the expanded one a list; a row opens its instrument and the
 * search bar the list of watchlists.
 */
class WatchlistToolbarPresenter(
    private val toolbarExchange: ToolbarExchange,
    private val model: WatchlistContentMapper,
    private val addInstrumentClick: () -> Unit,
    private val itemClicked: (String) -> Unit,
    private val optionsClick: () -> Unit,
) : WatchlistToolbarContract {

    override fun viewModes(): Observable<WatchlistViewMode> = toolbarExchange.expandCollapseSubject.map {
        if (it == ExpandCollapseState.COLLAPSED) WatchlistViewMode.CARDS else WatchlistViewMode.LIST
    }

    override fun toolbarModel(): ToolbarExchange = toolbarExchange

    override fun contentStates(): Observable<WatchlistContentState> =
        model.getContentState().observeOn(AndroidSchedulers.mainThread())

    override fun onItemSelected(item: WatchlistItemState) = itemClicked(item.symbol)

    override fun addInstrument() = addInstrumentClick()

    override fun openSearch() = optionsClick()
}
