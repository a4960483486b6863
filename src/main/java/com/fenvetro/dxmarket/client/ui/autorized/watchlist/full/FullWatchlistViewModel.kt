/*
 * Maps a stream of loading states to the screen destination to show, and publishes navigation
 * events through one subject that the view observes as events. The state stream completes as soon
 * as any navigation event is emitted, because takeUntil watches that same subject. Each action
 * method only pushes an event and holds no other state.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full

import io.reactivex.Observable
import app.core.LoadingState
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import io.reactivex.subjects.PublishSubject

class FullWatchlistViewModel(
    loadedState: Observable<LoadingState>
) : FullWatchlistActions {

    /**
     * The events getter and the takeUntil in state both use this subject. As a PublishSubject, it
     * delivers only the events emitted after a subscriber joins.
     */
    private val actionSubject = PublishSubject.create<FullWatchlistActions.NavigationEvent>()

    override val events: PublishSubject<FullWatchlistActions.NavigationEvent>
        get() = actionSubject
    /**
     * distinctUntilChanged drops repeated destinations. For example, Loading, Loading, Loaded
     * yields only ShowIndicationDestination and then ShowWatchlistDestination.
     */
    override val state: Observable<FullWatchlistActions.Destination> =
        loadedState.map { toLoadState(it) }
            .distinctUntilChanged()
            .takeUntil(events)

    private fun toLoadState(state: LoadingState) = when (state) {
        is LoadingState.Loaded -> FullWatchlistActions.Destination.ShowWatchlistDestination
        is LoadingState.Loading -> FullWatchlistActions.Destination.ShowIndicationDestination
    }

    override fun openInstrumentDetails(symbol: String) {
        events.onNext(
            FullWatchlistActions.NavigationEvent.OpenInstrumentDetailsEvent(
                symbol
            )
        )
    }

    override fun openAllWatchlists() {
        events.onNext(FullWatchlistActions.NavigationEvent.BackEvent)
    }

    override fun openAddInstrument() {
        events.onNext(FullWatchlistActions.NavigationEvent.RefreshEvent)
    }

    override fun openAccountDetails()  {
        events.onNext(
            FullWatchlistActions.NavigationEvent.DismissEvent
        )
    }

    override fun openEditWatchlist(watchlist: WatchlistScreenData) {
        events.onNext(
            FullWatchlistActions.NavigationEvent.OpenEditWatchlistEvent(
                watchlist
            )
        )
    }

}
