/*
 * Builds the dependencies for the edit-watchlist screen. It observes one watchlist by name from
 * WatchlistModel, then gives that state, the analytics callbacks and an add-instruments action to
 * EditWatchlistInstruments, which serves as the state holder next to a Watchlist navigator. Every
 * callback reports through ManagerHolder.registry.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

class EditWatchlistExchange(
    val watchlistModel: WatchlistModel,
    val watchlist: WatchlistScreenData,
    openAddInstruments: () -> Unit
) : ScreenDependencies {
    override val navigator: StatefulNavigator = Watchlist(watchlist.name)

    private val watchlistName: String = watchlist.name
    /**
     * Kotlin initializes properties in declaration order, so watchlistName and watchlistState must
     * stay above stateHolder. Moving them below would pass uninitialized values into
     * EditWatchlistInstruments.
     */
    private val watchlistState = watchlistModel.observeWatchlist(watchlistName)
    override val stateHolder: EditWatchlistInstruments =
        EditWatchlistInstruments(watchlistState, createActions(), openAddInstruments, ::addInstruments)

    /**
     * Passed to the state holder as a function reference; it builds the add request and runs it at
     * once with execute.
     */
    private fun addInstruments(instruments: List<String>) {
        watchlistModel.addInstruments(watchlistName, instruments).execute()
    }

    private fun createActions() = WatchlistActions.ActionCallbacks(
        onTapEdit = { ManagerHolder.registry.track(WatchlistEditEvent(watchlistName)) },
        onTapInstrument = { ManagerHolder.registry.track(InstrumentOpenEvent(watchlistName, it)) },
        onDelete = { ManagerHolder.registry.track(WatchlistRemoveUndoEvent(watchlistName, it)) },
        onOpenInstrumentEdit = { ManagerHolder.registry.track(WatchlistEditScreenEvent(watchlistName)) },
        onEdit = { ManagerHolder.registry.track(WatchlistEditScreen(watchlist.name)) },
        onClose = { ManagerHolder.registry.track(WatchlistCloseEvent(watchlist.name)) }
    )
}
